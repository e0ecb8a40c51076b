/*
 * Hands the exact uploaded backup JSON string to the caller's callback.
 */
package app.backup

fun createBackupOnSuccess(onJson: (String) -> Unit, finalJson: String) {
    onJson(finalJson)
}
