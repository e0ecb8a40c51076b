/*
 * Opens ColorDialog once for each colour view on a Robolectric activity and clicks that view. It
 * checks that the callback gets the view's position as the colour index, and that NoteColorPalette
 * maps that index to a background colour and back.
 */
package app.dialog;

import static org.junit.Assert.*;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.notes.NoteColorPalette;

import com.torvenex.easynotepadapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorDialogTest {

    @Test
    public void eachChoiceReachesTheEditorAndReadsBackFromTheBackground() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoteColorPalette palette = new NoteColorPalette(activity);
        // The position in this array is the index each view must report: the cancel view gives 0,
        // then the colours give 1 to 6.
        int[] views = {R.id.image_view_color_cancel, R.id.image_view_color_1, R.id.image_view_color_2,
                R.id.image_view_color_3, R.id.image_view_color_4, R.id.image_view_color_5, R.id.image_view_color_6};
        for (int index = 0; index < views.length; index++) {
            List<Integer> chosen = new ArrayList<>();
            ColorDialog dialog = new ColorDialog(activity);
            dialog.setUpViews();
            // The callback is set after setUpViews and before the click; each run gets a new
            // dialog and list, so every choice is seen on its own.
            dialog.colorCallback = chosen::add;
            dialog.show();

            dialog.findViewById(views[index]).performClick();

            assertEquals(List.of(index), chosen);
            assertFalse(dialog.isShowing());
            // The editors paint the chosen colour and store the index read back from it.
            EditText field = new EditText(activity);
            field.setBackgroundColor(palette.colorForIndex(chosen.get(0)));
            assertEquals(index, palette.indexForBackground(field));
        }

        List<Integer> chosen = new ArrayList<>();
        ColorDialog dialog = new ColorDialog(activity);
        dialog.setUpViews();
        dialog.colorCallback = chosen::add;
        dialog.show();
        // The close button must dismiss the dialog without choosing anything.
        dialog.findViewById(R.id.button_rating_close).performClick();
        assertTrue(chosen.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
