/*
 * Stands in for Google Sign-In's GoogleSignIn (Play services' sign-in cannot be had here): no account
 * until a sign-in result is delivered, then that account with the scopes it asked for, kept in the
 * app's shared preferences; the token it hands on is registered with the Drive server's stand-in.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class GoogleSignIn {
    static Context appContext;

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = store(context);
        String email = prefs.getString("email", null);
        return email == null ? null
                : new GoogleSignInAccount(email, prefs.getString("token", null), prefs.getStringSet("scopes", new HashSet<>()));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        if (account == null) return false;
        for (Scope scope : scopes) {
            if (!account.scopes.contains(scope.getScopeUri())) return false;
        }
        return true;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(activity, options);
    }

    /** The sign-in screen's result: the chosen account (AccountManager.KEY_ACCOUNT_NAME) and the scopes asked. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        // Fails with SIGN_IN_REQUIRED also when getClient was never called, since the account is
        // saved through the context kept there. Google Sign-In needs no client for this.
        if (email == null || appContext == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        ArrayList<String> asked = data.getStringArrayListExtra(GoogleSignInClient.EXTRA_SCOPES);
        Set<String> scopes = new HashSet<>(asked == null ? new ArrayList<>() : asked);
        String token = UUID.randomUUID().toString();
        app.backup.DriveServerTransport.grant(token, email, scopes);
        store(appContext).edit().putString("email", email).putString("token", token).putStringSet("scopes", scopes).commit();
        return Tasks.forResult(new GoogleSignInAccount(email, token, scopes));
    }
}
