/*
 * Stands in for Google Sign-In's GoogleSignInAccount (Play services cannot be had here): the signed-in
 * account's e-mail, the scopes granted to it and the token the sign-in stand-in issued for them.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.Set;

public class GoogleSignInAccount {
    private final String email;
    private final String idToken;
    final Set<String> scopes;

    GoogleSignInAccount(String email, String idToken, Set<String> scopes) {
        this.email = email;
        this.idToken = idToken;
        this.scopes = scopes;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }
}
