/*
 * Checks two accessibility helpers against Robolectric's shadows: a clickable span that forwards
 * its click to a node as an action with an argument bundle, and a touch exploration listener that
 * changes the end icon of a TextInputLayout. Each test builds real widgets, drives one callback,
 * and reads the result back from the node's shadow or from the view's importantForAccessibility
 * flag.
 */
package app.ui.accessibility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenex.easynotepadapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {

    @Test
    public void clickPerformsTheActionWithTheSpanId() {
        // The node comes from obtain so its shadow records every performed action with its
        // arguments; the click is read back from that record rather than from an accessibility
        // service.
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // The span is built with 5 as its id and 16 as the action to perform; onClick is given a
        // null view, and both numbers are checked below.
        new AccessibilityClickableSpan(5, AccessibilityNodeInfoCompat.wrap(node), 16).onClick(null);

        List<Pair<Integer, Bundle>> performed = shadowOf(node).getPerformedActionsWithArgs();
        assertEquals(1, performed.size());
        assertEquals(16, (int) performed.get(0).first);
        assertEquals(5, performed.get(0).second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void touchExplorationHidesTheEndIconOfAFieldThatTakesNoTyping() {
        // Material text fields need a Material theme to build, so the application context is
        // wrapped in the app's theme first.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AgendaFinanceira_NoActionBar);
        TextInputLayout layout = new TextInputLayout(themed);
        EditText field = new TextInputEditText(layout.getContext());
        layout.addView(field);
        View endIcon = layout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        int before = endIcon.getImportantForAccessibility();
        TouchExplorationListener listener = new TouchExplorationListener(layout);

        // While the field is editable, turning touch exploration on or off leaves the end icon's
        // flag as it was.
        for (boolean state : new boolean[]{true, false}) {
            listener.onTouchExplorationStateChanged(state);
            assertEquals(before, endIcon.getImportantForAccessibility());
        }

        // TYPE_NULL makes the field take no typing; only then does the listener set NO while touch
        // exploration is on and YES once it goes off.
        field.setInputType(InputType.TYPE_NULL);
        listener.onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, endIcon.getImportantForAccessibility());
        listener.onTouchExplorationStateChanged(false);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, endIcon.getImportantForAccessibility());

        // Equality follows the watched layout: two listeners on one layout are equal, listeners on
        // different layouts are not.
        assertEquals(listener, new TouchExplorationListener(layout));
        assertNotEquals(listener, new TouchExplorationListener(new TextInputLayout(themed)));
    }
}
