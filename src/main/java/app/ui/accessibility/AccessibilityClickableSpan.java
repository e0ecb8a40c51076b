package app.ui.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.accessibility.f_2;

/**
 * Clicking the span runs actionId on helper.a, passing this span's id in the arguments so the
 * receiver can tell spans apart.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final f_2 helper;
    public final int actionId;

    public AccessibilityClickableSpan(int spanId, f_2 helper, int actionId) {
        this.spanId = spanId;
        this.helper = helper;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View widget) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        helper.a.performAction(actionId, arguments);
    }
}
