package app.callbacks;

/**
 * What a password prompt hands back to the screen that opened it.
 */
public interface ExitListener {

    /**
     * Called with the password the user typed.
     */
    void verifyPassword(String password);

    /**
     * Called when the user picks the biometric option instead of typing the password.
     */
    boolean isPasswordRequired();
}
