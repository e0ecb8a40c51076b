/*
 * Checks that TextSizeHelper reads the setting_text_size preference from the settings screen,
 * giving 18 when nothing was chosen and following the choice once the list preference changes.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.torvenex.easynotepadapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextSizeHelperTest {

    @Test
    public void editorsGetTheSizeChosenOnTheSettingsScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(18f, TextSizeHelper.getTextSize(context), 0f);

        PreferenceManager manager = new PreferenceManager(context);
        // Inflating the settings screen and setting it on the manager lets setValue below persist
        // the choice to shared preferences, where TextSizeHelper picks it up.
        PreferenceScreen screen = manager.inflateFromResource(context, R.xml.root_preferences, null);
        manager.setPreferences(screen);
        ListPreference size = screen.findPreference("setting_text_size");
        // The third entry value corresponds to size 22.
        size.setValue(size.getEntryValues()[2].toString());

        assertEquals(22f, TextSizeHelper.getTextSize(context), 0f);
    }
}
