/*
 * Runs the backup file deletion on the IO dispatcher and passes the success and error callbacks
 * through unchanged.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearBackupsContinuation(
    manager: BackupManager,
    onSuccess: () -> Unit,
    onError: (String?) -> Unit
) = withContext(Dispatchers.IO) {
    deleteFilesContinuation(manager, onSuccess, onError)
}
