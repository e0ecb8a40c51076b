/*
 * Sends the same share intent whichever dialog button it is attached to, with the app name as
 * subject.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.torvenex.easynotepadapp.R;

/**
 * Shares the app's store page as plain text, through the system's chooser.
 */
public final class ShareAppListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ShareAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // Built from getPackageName, the text follows the installed build's package id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser makes the picker appear every time, titled with menu_share, instead of
        // reusing a default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_share)));
    }
}
