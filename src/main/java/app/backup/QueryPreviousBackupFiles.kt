/*
 * Fetches the list of backup files from Drive on the IO dispatcher, then passes it to onSuccess on
 * the main thread, or passes an exception message to onError there.
 */
package app.backup

import android.util.Log
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryPreviousBackupFiles(
    private val manager: BackupManager,
    private val onSuccess: (List<File>) -> Unit,
    private val onError: (String?) -> Unit
    ){
    suspend operator fun invoke(){
        withContext(Dispatchers.IO){
            // onSuccess runs inside this try, so an exception it throws also ends up in onError.
            try {
                val files = mutableListOf<File>()
                manager.driveService.queryFiles().files.forEach {
                    files.add(it)
                }
                withContext(Dispatchers.Main) {
                    onSuccess(files)
                }
            }catch (e:Exception){
                withContext(Dispatchers.Main) {
                    onError(e.message)
                }
                Log.d("TAG", "queryPreviousBackupFiles fail: ")
            }
        }
    }
}
