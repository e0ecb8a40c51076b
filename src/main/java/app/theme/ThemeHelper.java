package app.theme;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the theme chosen on the settings screen ("setting_theme_select") while the app runs;
 * ApplicationContext applies the same choice at the next start.
 */
public final class ThemeHelper {

    /**
     * @param mode an AppCompatDelegate night mode: -1 follows the system, 1 light, 2 dark
     */
    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
