/*
 * Builds a JSON backup of all notes and uploads it without any callbacks; every caught exception
 * is only logged and swallowed.
 */
package app.backup

import android.util.Log
import app.util.DateTimeText
import app.util.prefix
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Date

suspend fun createBackupOnWorkBody(manager: BackupManager) {
    try {
        val list = manager.repository.noteDao.getAllNotesList()
        // Only a non-null empty list returns early, so no empty backup is uploaded; a null list
        // still goes on to serialization.
        if (list?.isEmpty() == true) {
            Log.d("TAG", "blanc backup skipped")
            return
        }
        val gson = backupGson
        val notesJson = gson.toJson(list)
        val root = JsonObject()
        // The notes array is wrapped under a "notes" key, giving output shaped like
        // {"notes":[...]}.
        root.add("notes", JsonParser.parseString(notesJson))
        val finalJson = gson.toJson(root)

        val fileName = prefix()
        val folderId = manager.driveService.fetchFinalJson()
        // Names are built as the prefix, " - ", then a stamp of the current time.
        manager.driveService.upload(folderId, "$fileName - ${DateTimeText.fileStamp(Date())}", finalJson)
    } catch (e: Exception) {
        Log.d("TAG", "backup work failed ${e.message}")
    }
}
