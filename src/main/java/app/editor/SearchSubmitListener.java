/*
 * Click handler that passes the current text of newTaskInput to addTask, the same call
 * EnterKeySubmitListener makes.
 */
package app.editor;

import android.view.View;

public final class SearchSubmitListener implements View.OnClickListener {
    public final NewWordListFragment editorFragment;

    public SearchSubmitListener(NewWordListFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public final void onClick(View view) {
        editorFragment.addTask(editorFragment.newTaskInput.getText().toString());
    }
}
