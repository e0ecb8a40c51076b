package app.notes;

import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torvenex.easynotepadapp.R;

import app.auth.PasswordCheckCallback;
import app.callbacks.ExitListener;
import app.dao.Note;
import app.dialog.PasswordDialog;
import app.security.HashUtil;
import notes.NoteActionListener;

/**
 * A tap on a locked note's row: the password dialog (with the biometric choice) asks first, and
 * the note opens once the typed password's hash equals the note's or the biometric check succeeds.
 */
public final class LockedNoteListener implements ExitListener, PasswordCheckCallback {
    public final FragmentActivity activity;
    public final Note note;

    public LockedNoteListener(FragmentActivity activity, Note note) {
        this.activity = activity;
        this.note = note;
    }

    public void ask() {
        PasswordDialog passwordDialog = new PasswordDialog(activity, true);
        passwordDialog.setUpViews();
        passwordDialog.passwordCallback = this;
        passwordDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordDialog.show();
    }

    @Override
    public void verifyPassword(String password) {
        if (HashUtil.hash(password).equals(note.password)) {
            onLoginSuccess();
        } else {
            Toast.makeText(activity, activity.getString(R.string.invalid_password), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isPasswordRequired() {
        new BiometricAuthenticator(activity, this).authenticate();
        return true;
    }

    @Override
    public void onLoginSuccess() {
        ((NoteActionListener) activity).showNoteFragment(note);
    }
}
