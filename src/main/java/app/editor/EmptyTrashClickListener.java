/*
 * Asks the user to confirm emptying the trash with a yes/no dialog. Only the positive button hands
 * control to DeleteAllClickListener; the negative button just dismisses the dialog.
 */
package app.editor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torvenex.easynotepadapp.R;

public final class EmptyTrashClickListener implements View.OnClickListener {
    public final NotesListFragment owner;

    public EmptyTrashClickListener(NotesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The hosting activity is the dialog's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.mainActivity);
        builder.setNegativeButton(R.string.no, null);
        builder.setMessage(owner.getString(R.string.empty_trash_confirmation));
        builder.setPositiveButton(R.string.yes, new DeleteAllClickListener(owner));
        builder.show();
    }
}
