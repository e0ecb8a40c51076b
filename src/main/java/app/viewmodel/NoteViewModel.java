package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.dao.DeleteWordRunnable;
import app.dao.Note;
import app.dao.NoteDao;
import app.dao.NoteRepository;
import app.dao.UpdateWordRunnable;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.sql.Date;
import java.util.function.BiFunction;

import kotlin.jvm.functions.Function1;

/**
 * The main screen's lists. Each list runs its query again whenever its {search, order} holder is
 * set; lastNote is the newest row, which the editors read back after inserting.
 */
public final class NoteViewModel extends AndroidViewModel {
    public final NoteRepository repository;
    public final MutableLiveData<String[]> trashQuery = new MutableLiveData<>();
    public final MutableLiveData<String[]> allQuery = new MutableLiveData<>();
    public final MutableLiveData<String[]> textQuery = new MutableLiveData<>();
    public final MutableLiveData<String[]> taskQuery = new MutableLiveData<>();
    public final MutableLiveData<String[]> safeQuery = new MutableLiveData<>();
    public final LiveData trashNotes;
    public final LiveData allNotes;
    public final LiveData textNotes;
    public final LiveData taskNotes;
    public final LiveData safeNotes;
    public final LiveData lastNote;

    public NoteViewModel(Application application) {
        super(application);
        repository = new NoteRepository(WordRoomDatabase.getDatabase(application).wordDao());
        NoteDao dao = repository.noteDao;
        trashNotes = list(trashQuery, dao::findTrashedNotes);
        allNotes = list(allQuery, dao::findActiveNotes);
        textNotes = list(textQuery, dao::findTextNotes);
        taskNotes = list(taskQuery, dao::findListNotes);
        safeNotes = list(safeQuery, dao::findLockedNotes);
        lastNote = dao.getLastNote();
    }

    private static LiveData list(MutableLiveData<String[]> query, BiFunction<String, String, LiveData> find) {
        return Transformations.switchMap(query, (Function1<String[], LiveData<Object>>) args -> find.apply(args[0], args[1]));
    }

    /**
     * A note outside the trash moves there (trash, trashed_at); a note already in the trash is
     * removed.
     */
    public void delete(Note note) {
        if (note.isTrash) {
            WordRoomDatabase.databaseWriteExecutor.execute(new DeleteWordRunnable(repository, note));
            return;
        }
        note.isTrash = true;
        note.trashedAt = new Date(System.currentTimeMillis());
        WordRoomDatabase.databaseWriteExecutor.execute(new UpdateWordRunnable(repository, note));
    }
}
