package app.editor;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeySubmitListener implements View.OnKeyListener {
    public final NewWordListFragment editorFragment;

    public EnterKeySubmitListener(NewWordListFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key release adds a task.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            editorFragment.addTask(editorFragment.newTaskInput.getText().toString());
        }
        // Only Enter is consumed; other keys reach the field.
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }
}
