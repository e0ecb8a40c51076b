/*
 * When a dialog button is clicked, opens the system screen where the user can let this app
 * schedule exact alarms. If no activity can start for the request, it shows an error toast
 * instead.
 */
package app.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.torvenex.easynotepadapp.R;

public final class TextNoteExactAlarmPermissionListener implements DialogInterface.OnClickListener {
    private final NewWordFragment fragment;

    public TextNoteExactAlarmPermissionListener(NewWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The exact-alarm request action exists only from Android 12 (API 31) on; on older
        // versions the click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:com.torvenex.easynotepadapp"));
            try {
                fragment.startActivity(intent);
            } catch (Exception e) {
                fragment.showToast(fragment.getString(R.string.grant_permission_error));
            }
        }
    }
}
