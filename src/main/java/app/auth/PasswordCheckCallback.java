/*
 * A one-method callback with no arguments and no result; the implementer decides what follows a
 * successful login.
 */
package app.auth;

/**
 * Told when the user has proven who they are (by the biometric prompt).
 */
public interface PasswordCheckCallback {

    void onLoginSuccess();
}
