/*
 * Reacts to a button click according to the owning MainFragment's currentTab: tab 2 opens the home
 * fragment, tab 3 opens the note editor, and tab 1 or any other value shows a list dialog of the
 * new_item array whose choices go to a HomeDialogClickListener. TabPageChangeCallback writes
 * currentTab as the pager scrolls, so the action follows the page last reported.
 */
package app.editor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torvenex.easynotepadapp.R;

public final class ItemPickerClickListener implements View.OnClickListener {

    public final MainFragment noteFragment;

    public ItemPickerClickListener(MainFragment noteFragment) {
        this.noteFragment = noteFragment;
    }

    @Override
    public final void onClick(View view) {
        // Tab 1 and the final else build the same dialog, so values such as 0 or 4 behave like tab
        // 1.
        if (noteFragment.currentTab == 1) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(noteFragment.getContext());
            HomeDialogClickListener dialogClickListener = new HomeDialogClickListener(noteFragment);
            dialog.setItems(dialog.getContext().getResources().getTextArray(R.array.new_item), dialogClickListener);
            dialog.show();
        } else if (noteFragment.currentTab == 2) {
            noteFragment.openHomeFragment();
        } else if (noteFragment.currentTab == 3) {
            noteFragment.openNoteEditor();
        } else {
            AlertDialog.Builder dialogLayout = new AlertDialog.Builder(noteFragment.getContext());
            HomeDialogClickListener dialogClickListener = new HomeDialogClickListener(noteFragment);
            dialogLayout.setItems(dialogLayout.getContext().getResources().getTextArray(R.array.new_item), dialogClickListener);
            dialogLayout.show();
        }
    }
}
