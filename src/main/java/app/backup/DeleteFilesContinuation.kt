/*
 * Deletes every file in the Drive listing one by one, then reports success, or the error message,
 * on the Main dispatcher.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteFilesContinuation(
    manager: BackupManager,
    onSuccess: () -> Unit,
    onError: (String?) -> Unit
) {
    try {
        val files = manager.driveService.listFiles().files
        if (files.isNotEmpty()) {
            for (f in files) {
                // Deletion is sequential, so a failure stops the loop and files deleted before it
                // stay deleted.
                manager.driveService.drive.files().delete(f.id).execute()
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { clearBackupsOnError(onError, e) }
        return
    }

    try {
        // An exception thrown by the success callback itself is also routed to onError.
        withContext(Dispatchers.Main) { clearBackupsOnSuccess(onSuccess) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { clearBackupsOnError(onError, e) }
    }
}
