package app.editor;

import android.view.View;
import android.widget.ImageButton;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final NewWordListFragment editorFragment;
    public final ImageButton removeButton;

    public RemoveItemClickListener(NewWordListFragment editorFragment, ImageButton removeButton) {
        this.editorFragment = editorFragment;
        this.removeButton = removeButton;
    }

    @Override
    public final void onClick(View view) {
        // The same index is removed from tasks, the container's children and both view lists, so
        // all four must stay aligned position for position.
        int j = 0;
        for (View v : editorFragment.taskButtons) {
            if (v.equals(removeButton)) {
                editorFragment.tasks.remove(j);
                editorFragment.tasksContainer.removeView(editorFragment.tasksContainer.getChildAt(j));
                editorFragment.taskTextViews.remove(j);
                editorFragment.taskButtons.remove(j);
                // Stops at the first match.
                break;
            }
            j++;
        }
    }
}
