package app.notes;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// This class monitors an EditText and records its changes in an edit history.
public final class UndoTextWatcher implements TextWatcher {

    // Linked list; each element is a change to the string.
    public EditItem lastEdit;
    /**
     * Editable of the watched EditText, taken once at construction.
     */
    public Editable editable;
    // Listener to call when a change has been recorded.
    public ChangeListener listener;
    /**
     * While true, edits are neither recorded nor reported to the listener.
     */
    public boolean isUndoing;


    public interface ChangeListener {
         void notifyChanged();
    }
    // Before any edit is made to text, we record the beforeText parameter and the location of the edit.
    @Deprecated
    @Override
    public final void beforeTextChanged( CharSequence beforeText, int start, int count, int after ) {

        if ( isUndoing )
            return;

        // Example: typing "dog!" over "cat" at 4 gives start 4, count 3, after 4, and the entry
        // (4, 8, "cat").
        CharSequence replacedText = beforeText.subSequence( start, start + count );

        // Include this entry.
        new EditItem( start, start + after, replacedText );

        // Clear the rest of the list.
        while ( lastEdit.next != null ) {
            EditItem entry = lastEdit.next;
            lastEdit.next = entry.next;
            entry.next = null;
            entry.previous = null; // entry has became an orphan, can be gc'ed.
        }

        if ( listener != null )
            listener.notifyChanged();

    }

    @Deprecated
    @Override
    public final void onTextChanged( CharSequence unused, int start, int before, int count ) {}

    @Deprecated
    @Override
    public final void afterTextChanged( Editable unused ) {}

    // Starts watching the EditText and keeps the listener to notify.
    public UndoTextWatcher( EditText editText, ChangeListener changeListener ) {
        // The empty head is created before any edit is made, so lastEdit is never null when
        // beforeTextChanged runs.
        editText.addTextChangedListener( this );
        editable = editText.getEditableText();
        listener = changeListener;
        // The head has null text and an empty range, so the list always has at least one entry.
        new EditItem( 0, 0, null ); // Create an empty head of the history.
    }

    // This class represents one entry in the text editing history.
    public final class EditItem {
         public EditItem previous;
         public EditItem next;
         public int start; // Start location of the change, inclusive.
         public int end; // End location of the change, exclusive.
         public CharSequence text; // Former text at 'start'.

         /**
          * Appends after the current history entry and becomes the new tail. Any entry that
          * followed the old tail is unlinked from it.
          */
         public EditItem( int start, int end, CharSequence text ) {
            this.start = start;
            this.end = end;
            this.text = text;

            if ( lastEdit != null ) {
                lastEdit.next = this;
                previous = lastEdit;
            }

            lastEdit = this; // Add this at the end of the history list.
        }
    }
}
