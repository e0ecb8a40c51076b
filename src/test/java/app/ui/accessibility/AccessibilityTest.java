package app.ui.accessibility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {

    @Test
    public void clickPerformsTheActionWithTheSpanId() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        new AccessibilityClickableSpan(5, AccessibilityNodeInfoCompat.wrap(node), 16).onClick(null);

        List<Pair<Integer, Bundle>> performed = shadowOf(node).getPerformedActionsWithArgs();
        assertEquals(1, performed.size());
        assertEquals(16, (int) performed.get(0).first);
        assertEquals(5, performed.get(0).second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void touchExplorationChangesReachTheDelegateAndListenersMatchByDelegate() {
        List<Boolean> states = new ArrayList<>();
        AccessibilityManagerCompat.TouchExplorationStateChangeListener delegate = states::add;
        TouchExplorationListener listener = new TouchExplorationListener(delegate);

        listener.onTouchExplorationStateChanged(true);

        assertEquals(List.of(true), states);
        assertEquals(listener, new TouchExplorationListener(delegate));
        assertNotEquals(listener, new TouchExplorationListener(enabled -> { }));
    }
}
