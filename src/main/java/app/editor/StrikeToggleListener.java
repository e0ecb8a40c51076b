/*
 * Toggles the done state of one task row. The matching task's checked flag flips, the row's title
 * gains or loses a strike-through, and the checkbox is set to match.
 */
package app.editor;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class StrikeToggleListener implements View.OnClickListener {
    public final NewWordListFragment editorFragment;
    public final TextView titleView;
    public final CheckBox checkBox;

    public StrikeToggleListener(NewWordListFragment editorFragment, TextView titleView, CheckBox checkBox) {
        this.editorFragment = editorFragment;
        this.titleView = titleView;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // position is the index in taskTextViews, which must stay index-aligned with tasks so the
        // checked flag lands on the matching task.
        int position = 0;
        for (View taskView : editorFragment.taskTextViews) {
            if (taskView.equals(titleView)) {
                // The new state comes from the task's checked flag, not from the checkbox, so the
                // model decides and the checkbox follows.
                if (!editorFragment.tasks.get(position).checked) {
                    // OR-ing and AND-NOT-ing STRIKE_THRU_TEXT_FLAG set or clear only that bit,
                    // keeping the view's other paint flags unchanged.
                    titleView.setPaintFlags(titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    checkBox.setChecked(true);
                    editorFragment.tasks.get(position).checked = true;
                } else {
                    titleView.setPaintFlags(titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    checkBox.setChecked(false);
                    editorFragment.tasks.get(position).checked = false;
                }
            }
            position++;
        }
    }
}
