/*
 * Invokes the failure callback, which gets no details about the caught exception.
 */
package app.backup

fun createBackupOnFailure(onFailure: () -> Unit) {
    onFailure()
}
