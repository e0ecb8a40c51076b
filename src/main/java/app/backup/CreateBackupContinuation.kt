/*
 * Runs the full notes backup and upload on the IO dispatcher and passes the JSON and failure
 * callbacks through.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createBackupContinuation(
    manager: BackupManager,
    onJson: (String) -> Unit,
    onFailure: () -> Unit
) = withContext(Dispatchers.IO) {
    createBackupUploadContinuation(manager, onJson, onFailure)
}
