/*
 * Bundles what the backup operations share: the given Drive helper, a note repository over the
 * app's Room database DAO, and an IO-dispatcher scope. The query and restore classes reach Drive
 * and the repository through it.
 */
package app.backup

import android.content.Context
import app.dao.NoteRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torvenex.easynotepadapp.database.ApplicationContext
import com.torvenex.easynotepadapp.database.WordRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Writes and reads the backups' notes, their dates (java.sql.Date) in full, so that a restore keeps their times. */
internal val backupGson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()

class BackupManager(val driveService: DriveServiceHelper, context: Context) {
    @JvmField
    val repository: NoteRepository
    @JvmField
    val scope: CoroutineScope

    init {
        // The application context must be an ApplicationContext; otherwise this cast throws
        // ClassCastException during construction.
        val wordDao = (context.applicationContext as ApplicationContext).let {
            WordRoomDatabase.getDatabase(
                it
            )
        }.wordDao()
        repository = NoteRepository(wordDao)
        scope = CoroutineScope(Dispatchers.IO)

    }
}
