/*
 * Runs the callback-free backup on the IO dispatcher; exceptions are caught and logged inside the
 * body, not thrown to the caller.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createBackupOnWorkContinuation(manager: BackupManager) =
    withContext(Dispatchers.IO) {
        createBackupOnWorkBody(manager)
    }
