/*
 * Invokes the success callback; the shown caller switches to the Main dispatcher before calling
 * it.
 */
package app.backup

fun clearBackupsOnSuccess(onSuccess: () -> Unit) {
    onSuccess()
}
