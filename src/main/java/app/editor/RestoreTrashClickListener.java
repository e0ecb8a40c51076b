/*
 * Opens a yes/no confirmation dialog when the restore button is tapped. Only yes runs
 * RestoreAllClickListener to restore the whole trash; no just closes the dialog.
 */
package app.editor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torvenex.easynotepadapp.R;

public final class RestoreTrashClickListener implements View.OnClickListener {

    private final NotesListFragment fragment;

    public RestoreTrashClickListener(NotesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Built on mainActivity, which the list fragment sets in onCreateView, so the button only
        // works once that has run.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mainActivity);
        builder.setNegativeButton(R.string.no, null);
        String text = fragment.getString(R.string.restore_trash_confirmation);
        builder.setMessage(text);
        builder.setPositiveButton(R.string.yes, new RestoreAllClickListener(fragment));
        builder.show();
    }
}
