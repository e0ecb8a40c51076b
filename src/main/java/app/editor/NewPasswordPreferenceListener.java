/*
 * Preference click handler that starts NewPasswordActivity from the settings screen.
 */
package app.editor;

import android.content.Intent;

import androidx.preference.Preference;

import com.torvenex.easynotepadapp.NewPasswordActivity;

public final class NewPasswordPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settingsFragment;

    public NewPasswordPreferenceListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(settingsFragment.requireActivity(), NewPasswordActivity.class);
        // CLEAR_TOP removes the activities above an existing NewPasswordActivity in the task
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        settingsFragment.startActivity(intent);
        // Returning false reports the click as not handled, so the preference's default click
        // handling still runs.
        return false;
    }
}
