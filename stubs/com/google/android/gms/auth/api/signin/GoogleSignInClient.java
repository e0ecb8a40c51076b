/*
 * Stands in for Google Sign-In's GoogleSignInClient (Play services cannot be had here): the sign-in
 * screen's intent carries the scopes asked; sign-out forgets the account and its token.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_SCOPES = "scopes";

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putStringArrayListExtra(EXTRA_SCOPES, options.scopeList());
    }

    public Task<Void> signOut() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // Unlike Google Sign-In, whose signOut() leaves access granted (revokeAccess() revokes
        // it), this stub also revokes the token.
        if (account != null) app.backup.DriveServerTransport.revoke(account.getIdToken());
        GoogleSignIn.store(activity).edit().clear().commit();
        return Tasks.forResult(null);
    }
}
