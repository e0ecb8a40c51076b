package app.editor;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.torvenex.easynotepadapp.R;

public final class ItemPickerClickListener implements View.OnClickListener {

    public final MainFragment noteFragment;

    public ItemPickerClickListener(MainFragment noteFragment) {
        this.noteFragment = noteFragment;
    }

    /**
     * currentTab is set by TabPageChangeCallback. Tab 2 opens the home fragment and tab 3 the note
     * editor directly. Tab 1 and every other tab show the same new_item choice list.
     */
    @Override
    public final void onClick(View view) {
        if (noteFragment.currentTab == 1) {
            androidx.appcompat.app.d_2.a_2 dialog = new androidx.appcompat.app.d_2.a_2(noteFragment.H());
            HomeDialogClickListener dialogClickListener = new HomeDialogClickListener(noteFragment);
            AlertController.b_2 params =
                    dialog.a;
            params.o = params.a.getResources().getTextArray(R.array.new_item);
            params.q = dialogClickListener;
            dialog.e();
        } else if (noteFragment.currentTab == 2) {
            noteFragment.openHomeFragment();
        } else if (noteFragment.currentTab == 3) {
            noteFragment.openNoteEditor();
        } else {
            androidx.appcompat.app.d_2.a_2 dialogLayout = new androidx.appcompat.app.d_2.a_2(noteFragment.H());
            HomeDialogClickListener dialogClickListener = new HomeDialogClickListener(noteFragment);
            AlertController.b_2 params =
                    dialogLayout.a;
            params.o = params.a.getResources().getTextArray(R.array.new_item);
            params.q = dialogClickListener;
            dialogLayout.e();
        }
    }
}
