package app.ui;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.torvenex.easynotepadapp.R;

/**
 * The editors' text size, chosen on the settings screen ("setting_text_size", stored in sp as the
 * list preference's string value).
 */
public final class TextSizeHelper {

    /**
     * @return the chosen size in sp, or the settings screen's default while nothing is stored
     */
    public static float getTextSize(Context context) {
        String size = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("setting_text_size", context.getString(R.string.setting_text_size_default));
        return Float.parseFloat(size);
    }
}
