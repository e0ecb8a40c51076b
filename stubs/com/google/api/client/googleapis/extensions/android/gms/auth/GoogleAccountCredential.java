/*
 * Stands in for google-api-client-android's GoogleAccountCredential, whose OAuth token comes from Play
 * services' account manager (not to be had here): each Drive request carries the token that the
 * sign-in stand-in issued to the selected account.
 */
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final Context context;
    private String accountName;

    private GoogleAccountCredential(Context context) {
        this.context = context;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        // scopes are ignored, unlike the library's.
        return new GoogleAccountCredential(context.getApplicationContext());
    }

    public final GoogleAccountCredential setSelectedAccount(Account account) {
        return setSelectedAccountName(account == null ? null : account.name);
    }

    public final GoogleAccountCredential setSelectedAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    @Override
    public void initialize(HttpRequest request) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        // Without a matching signed-in account no header is set; the library would fetch a token
        // for the selected account.
        if (account != null && account.getEmail().equals(accountName)) {
            request.getHeaders().setAuthorization("Bearer " + account.getIdToken());
        }
    }
}
