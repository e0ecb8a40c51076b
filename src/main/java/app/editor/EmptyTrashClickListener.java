package app.editor;

import android.view.View;

import com.torvenex.easynotepadapp.R;

public final class EmptyTrashClickListener implements View.OnClickListener {
    public final NotesListFragment owner;

    public EmptyTrashClickListener(NotesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(owner.mainActivity);
        // The no button has no listener, so it only closes the dialog.
        builder.c(R.string.no, null);
        builder.a.f = owner.L(R.string.empty_trash_confirmation);
        // Deletion runs only from the yes button, after the confirmation message.
        builder.d(R.string.yes, new DeleteAllClickListener(owner));
        builder.e();
    }
}
