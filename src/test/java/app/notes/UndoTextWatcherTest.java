/*
 * Checks that UndoTextWatcher records every change to the EditText as a new EditItem linked to the
 * one before it. Each item holds where the new text sits and the text it replaced, and the
 * callback runs once per recorded edit. While isUndoing is set, changes are neither recorded nor
 * reported.
 */
package app.notes;

import static org.junit.Assert.*;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UndoTextWatcherTest {

    @Test
    public void recordsEachEditWithTheTextItReplacedUnlessUndoing() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText("a cat");
        int[] notified = {0};
        UndoTextWatcher watcher = new UndoTextWatcher(editText, () -> notified[0]++);
        // Before any edit, lastEdit already holds an item, which the first recorded edit links
        // back to.
        UndoTextWatcher.EditItem head = watcher.lastEdit;

        // Replacing "cat" at 2 to 5 with "dog!" puts the new text at 2 to 6, since 2 plus four
        // characters is 6, and keeps "cat" so the edit can be undone.
        editText.getText().replace(2, 5, "dog!");

        UndoTextWatcher.EditItem edit = watcher.lastEdit;
        assertSame(head, edit.previous);
        assertEquals(2, edit.start);
        assertEquals(6, edit.end);
        assertEquals("cat", edit.text.toString());
        assertEquals(1, notified[0]);

        // With the flag set, the append is not recorded, so lastEdit and the count both stay the
        // same.
        watcher.isUndoing = true;
        editText.getText().append("?");
        assertSame(edit, watcher.lastEdit);
        assertEquals(1, notified[0]);
    }
}
