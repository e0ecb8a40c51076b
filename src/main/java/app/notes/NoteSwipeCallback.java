package app.notes;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p;

public final class NoteSwipeCallback extends p {

    /**
     * Forwards the view holder unchanged to the inherited c().
     */
    @Override
    public final void h( RecyclerView.b0_2 viewHolder ) {
        c( viewHolder );
    }
}
