package app.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenex.easynotepadapp.R;

import java.util.Objects;

import app.dao.Note;
import notes.NoteActionListener;

/**
 * The rows of a note list: title, text (hidden while the note is locked) and the note's colour.
 * A tap opens the note (a locked one once its password is given), a long press asks to delete it.
 */
public final class NoteAdapter extends ListAdapter<Note, NoteAdapter.NoteViewHolder> {

    public NoteAdapter(AdapterConfig config) {
        super(config);
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        Note note = getItem(position);
        holder.title.setText(note.title);
        holder.content.setText(note.isLocked ? "" : note.content);
        holder.itemView.setBackgroundColor(new NoteColorPalette(holder.itemView.getContext()).colorForIndex(note.color));
        NoteActionListener listener = (NoteActionListener) holder.itemView.getContext();
        holder.itemView.setOnClickListener(view -> {
            Note tapped = getItem(holder.getAdapterPosition());
            if (tapped.isLocked) {
                new LockedNoteListener((FragmentActivity) listener, tapped).ask();
            } else {
                listener.showNoteFragment(tapped);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            listener.confirmDelete(getItem(holder.getAdapterPosition()));
            return true;
        });
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView content;

        public NoteViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_note_title);
            content = itemView.findViewById(R.id.text_view_note_content);
        }
    }

    /**
     * Rows are the same note when their ids match, and unchanged when what they show matches.
     */
    public static final class AdapterConfig extends DiffUtil.ItemCallback<Note> {
        @Override
        public boolean areItemsTheSame(@NonNull Note oldItem, @NonNull Note newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Note oldItem, @NonNull Note newItem) {
            return Objects.equals(oldItem.title, newItem.title) && Objects.equals(oldItem.content, newItem.content)
                    && oldItem.color == newItem.color && oldItem.isLocked == newItem.isLocked;
        }
    }
}
