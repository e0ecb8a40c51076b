package app.backup

import android.content.Context
import app.dao.NoteRepository
import com.torvenex.easynotepadapp.database.ApplicationContext
import com.torvenex.easynotepadapp.database.WordRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class BackupManager(val driveService: DriveServiceHelper, context: Context) {
    @JvmField
    val repository: NoteRepository
    @JvmField
    val scope: CoroutineScope

    init {
        // The application context must be the app's ApplicationContext class, or this cast throws
        // ClassCastException.
        val wordDao = (context.applicationContext as ApplicationContext).let {
            WordRoomDatabase.getDatabase(
                it
            )
        }.wordDao()
        repository = NoteRepository(wordDao)
        scope = CoroutineScope(Dispatchers.IO)

    }
}
