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
    public static boolean hasVersionChanged(@NonNull Activity context) throws PackageManager.NameNotFoundException {
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        SharedPreferences shPref    = context.getSharedPreferences("app_version_prefs", Context.MODE_PRIVATE);
        // -1 means no code has been stored yet, so the first run falls through to store it and
        // return true.
        int lastversionCode = shPref.getInt("app_last_version_code", -1);
        if(lastversionCode != -1) {
            // A stored value of 0 or below is overwritten with the current code and counts as
            // unchanged.
            if(lastversionCode <= 0) {
                shPref.edit().putInt("app_last_version_code", versionCode).apply();
                return false;
            }
            if(lastversionCode == versionCode) return false;
        }
        // Example: stored 12 and installed 13 writes 13 and returns true; a later call with 13
        // returns false.
        shPref.edit().putInt("app_last_version_code", versionCode).apply();
        return true;
    }
}
