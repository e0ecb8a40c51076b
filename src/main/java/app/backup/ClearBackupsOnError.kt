/*
 * Passes only the exception's message, which may be null, to the error callback.
 */
package app.backup

fun clearBackupsOnError(onError: (String?) -> Unit, e: Exception) {
    onError(e.message)
}
