/*
 * Removes one task row from NewWordListFragment when that row's remove button is clicked, locating
 * the row by the button's index.
 */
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
        int position = 0;
        // The button's index in taskButtons is also used for tasks, the container's children and
        // taskTextViews, so all four must stay in the same order. The loop breaks right after
        // removing because the list being iterated has just changed. An unmatched button removes
        // nothing.
        for (View button : editorFragment.taskButtons) {
            if (button.equals(removeButton)) {
                editorFragment.tasks.remove(position);
                editorFragment.tasksContainer.removeView(editorFragment.tasksContainer.getChildAt(position));
                editorFragment.taskTextViews.remove(position);
                editorFragment.taskButtons.remove(position);
                break;
            }
            position++;
        }
    }
}
