/*
 * Dialog button handler that sends the user to the system screen for allowing exact alarms. A
 * short toast appears if that screen cannot be opened, and below Android 12 the click does
 * nothing.
 */
package app.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.torvenex.easynotepadapp.R;

public final class ExactAlarmPermissionListener implements DialogInterface.OnClickListener {
    public final NewWordListFragment editorFragment;

    public ExactAlarmPermissionListener(NewWordListFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Exact alarm permission only exists from Android 12 (API 31) on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request-exact-alarm settings action with a package: data URI opens the
            // permission page for the package named in the URI.
            Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                    Uri.parse("package:com.torvenex.easynotepadapp"));
            // Any exception from starting the activity, such as no matching screen on the device,
            // becomes the error toast instead of a crash.
            try {
                editorFragment.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(editorFragment.requireContext(), editorFragment.getString(R.string.grant_permission_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
