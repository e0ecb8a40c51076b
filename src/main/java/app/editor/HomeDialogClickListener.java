/*
 * Maps the item index picked in a list dialog to a screen change on MainFragment. Index 0 opens
 * NewWordFragment, index 1 opens NewWordListFragment, and any other index does nothing.
 */
package app.editor;

import android.content.DialogInterface;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;

    public HomeDialogClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                this.fragment.openHomeFragment();
                break;
            case 1:
                this.fragment.openNoteEditor();
        }
    }
}
