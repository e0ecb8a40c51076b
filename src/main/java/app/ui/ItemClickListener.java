package app.ui;

import android.view.View;

import app.editor.NotesListFragment;

/**
 * Click handler shared by several screens; which one it serves is chosen by the number given.
 * 1: a note list's sort button (opens the sort dialog).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public ItemClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 1:
                ((NotesListFragment) target).showSortDialog();
                break;
        }
    }
}
