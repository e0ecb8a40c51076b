/*
 * Overrides request with a version check and a grant check, so calling it again once the
 * permission is allowed shows nothing.
 */
package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * From Android 13 on, reminders can only show their notification once the user allows it.
 */
public final class PermissionHelperWithFbV2 extends PermissionHelperWithFbV1 {

    public PermissionHelperWithFbV2(Activity activity) {
        super(activity);
    }

    @Override
    public void request() {
        // The version test comes first because POST_NOTIFICATIONS is a runtime permission only
        // from API 33; below that level the method returns at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is what the activity's onRequestPermissionsResult receives; the
            // user's answer is not handled here.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }
}
