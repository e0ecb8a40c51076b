/*
 * A base class whose request does nothing. PermissionHelperWithFbV2 overrides it, so callers can
 * call request on either.
 */
package permissions;

import android.app.Activity;

/**
 * Asks for the runtime permissions the app's reminders need; before Android 12 there is none to
 * ask for.
 */
public class PermissionHelperWithFbV1 {
    public final Activity activity;

    public PermissionHelperWithFbV1(Activity activity) {
        this.activity = activity;
    }

    public void request() {
    }
}
