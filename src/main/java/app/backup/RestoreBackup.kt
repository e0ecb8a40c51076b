/*
 * Restores notes from one Drive backup file on the IO dispatcher. It downloads the file, reads its
 * "notes" array into Note objects with backupGson and replaces the local notes through the DAO. It
 * then calls onComplete, or onError with the exception message, on the main thread.
 */
package app.backup

import android.util.Log
import app.dao.Note
import com.google.api.services.drive.model.File
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

class RestoreBackup(
    private val file: File,
    private val manager: BackupManager,
    private val onComplete: () -> Unit,
    private val onError: (String?) -> Unit
){
    suspend operator fun invoke(){
        withContext(Dispatchers.IO){
            try {
                val fundId = file.id
                // The second element of the pair that download returns is turned into a string and
                // parsed as JSON.
                val fileContent = manager.driveService.download(fundId).second.toString()

                // The content must be a JSON object with a "notes" array, such as {"notes":[...]};
                // any other shape throws here and reaches onError.
                val notesListJsonArray = JsonParser.parseString(fileContent).asJsonObject["notes"].asJsonArray
                val notesList =
                    backupGson.fromJson<List<Note>>(
                        notesListJsonArray,
                        RestoreNotesTypeToken().type
                    )

                Log.d("TAG", "restoreBackupList: $notesList")

                // Parsing finishes before this, so malformed JSON fails without deleting anything;
                // restore replaces local notes rather than merging.
                // The DAO is Java: its suspending methods take the continuation as their last argument.
                suspendCoroutineUninterceptedOrReturn { manager.repository.noteDao.deleteAll(it) }
                suspendCoroutineUninterceptedOrReturn { manager.repository.noteDao.insertAll(notesList, it) }
                withContext(Dispatchers.Main) {
                    onComplete()
                }
            }catch (e:Exception){
                withContext(Dispatchers.Main) {
                    onError(e.message)
                }
            }
        }
    }
    /**
     * The subclass keeps the List<Note> type at runtime, so Gson builds Note objects.
     */
    private class RestoreNotesTypeToken : TypeToken<List<Note>>()
}
