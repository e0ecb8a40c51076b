/*
 * Records the installed version code in private preferences and reports whether it changed; the
 * held Activity is used by OpenNewPasswordListener.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public final class AppVersionChecker {

    public final Activity activity;

    public AppVersionChecker(@NonNull final Activity activity) {
        this.activity = activity;
    }

    // Stores the installed version code; true on first run or when it differs from the stored one
    public static boolean hasVersionChanged(@NonNull Activity activity) throws PackageManager.NameNotFoundException {
        int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        SharedPreferences prefs    = activity.getSharedPreferences("app_version_prefs", Context.MODE_PRIVATE);
        int lastVersionCode = prefs.getInt("app_last_version_code", -1);
        // -1 is the default for a missing key, so a first run skips to the write below and returns
        // true.
        if(lastVersionCode != -1) {
            // A stored zero or negative value other than -1 is overwritten with the current code
            // and counts as unchanged.
            if(lastVersionCode <= 0) {
                prefs.edit().putInt("app_last_version_code", versionCode).apply();
                return false;
            }
            if(lastVersionCode == versionCode) return false;
        }
        // Example: stored 7 and installed 8 writes 8 and returns true; the next call then sees 8
        // and returns false.
        prefs.edit().putInt("app_last_version_code", versionCode).apply();
        return true;
    }
}
