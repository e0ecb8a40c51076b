/*
 * Serializes every note into a {"notes":[...]} JSON object, uploads it to Drive, then reports the
 * outcome on the Main dispatcher. Unlike the callback-free variant, it uploads even when the note
 * list is empty.
 */
package app.backup

import android.util.Log
import app.util.DateTimeText
import app.util.prefix
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

suspend fun createBackupUploadContinuation(
    manager: BackupManager,
    onJson: (String) -> Unit,
    onFailure: () -> Unit
) {
    try {
        val list = manager.repository.noteDao.getAllNotesList()
        val gson = backupGson
        val notesJson = gson.toJson(list)
        val root = JsonObject()
        root.add("notes", JsonParser.parseString(notesJson))
        val finalJson = gson.toJson(root)
        // Logs the entire backup content at debug level.
        Log.d("TAG", "createBackup: $finalJson")

        val fileName = prefix()
        // The value returned by fetchFinalJson is used as the folder id for the upload.
        val folderId = manager.driveService.fetchFinalJson()
        manager.driveService.upload(folderId, "$fileName - ${DateTimeText.fileStamp(Date())}", finalJson)

        // Success is reported only after upload returns, and the callback gets the same JSON that
        // was uploaded.
        withContext(Dispatchers.Main) { createBackupOnSuccess(onJson, finalJson) }
    } catch (e: Exception) {
        // An exception from reading, serializing or uploading calls onFailure without passing the
        // error on.
        withContext(Dispatchers.Main) { createBackupOnFailure(onFailure) }
    }
}
