package app.editor;

import android.view.View;

/**
 * The text editor's button beside the reminder date and time: turns the reminder off.
 */
public final class ReminderCancelListener implements View.OnClickListener {

    private final NewWordFragment fragment;

    public ReminderCancelListener(NewWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetReminder(fragment.reminderMenuItem);
    }
}
