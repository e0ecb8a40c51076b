package app.notes;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class NoteSwipeCallback extends DefaultItemAnimator {

    /**
     * Forwards the view holder unchanged to the inherited endAnimation().
     */
    @Override
    public final void onAddFinished( RecyclerView.ViewHolder viewHolder ) {
        endAnimation( viewHolder );
    }
}
