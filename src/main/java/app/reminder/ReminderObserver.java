package app.reminder;

import androidx.lifecycle.Observer;

import com.torvenex.easynotepadapp.helpers.alarms.BootReminderService;

import java.util.List;

import app.dao.Note;
import app.editor.NewWordListFragment;

/**
 * Observer shared by two owners, told apart by kind:
 * 0, BootReminderService watching all notes: schedules the reminders still in the future again,
 * then stops the service; 1, NewWordListFragment watching the last saved note: keeps it as the
 * note being edited, so that the next save updates it.
 */
public final class ReminderObserver implements Observer<Object> {
    public final int kind;
    public final Object owner;

    public ReminderObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 0) {
            BootReminderService service = (BootReminderService) owner;
            for (Note note : (List<Note>) value) {
                if (note.dateHour.getTime() > System.currentTimeMillis()) {
                    new NoteReminderScheduler(service).schedule(note);
                }
            }
            service.stopSelf();
        } else {
            ((NewWordListFragment) owner).note = (Note) value;
        }
    }
}
