/*
 * Toggles automatic backup from the settings screen. With no ID token, a click opens login
 * instead. Otherwise it either cancels the unique work named "backup" when auto backup is enabled,
 * or enables it when it is off. In both cases the checkbox is updated to match, when that
 * preference exists.
 */
package app.settings.backup;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;
import androidx.work.WorkManager;

import app.backup.login.LoginHelper;

public final class AutoBackupPreferenceListener implements Preference.OnPreferenceClickListener {
	public final BackupPreferenceFragment fragment;

	public AutoBackupPreferenceListener(final BackupPreferenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		final BackupPreferenceFragment fragment = this.fragment;

		final LoginHelper loginHelper = fragment.loginHelper;

		// A null ID token sends the click to login and leaves both the auto backup state and the
		// checkbox unchanged.
		if (loginHelper.getIdToken() == null) {
			fragment.loginHelper.launchLogin(fragment);
		} else {
			if (fragment.autoBackupManager.isEnabled()) {
				// Cancel the scheduled backup work
				final WorkManager workManager = WorkManager.getInstance(fragment.autoBackupManager.context);

				workManager.cancelUniqueWork("backup");

				final TwoStatePreference autoBackupPreference = fragment.autoBackupPreference;

				if (autoBackupPreference != null) {
					autoBackupPreference.setChecked(false);
				}
			} else {
				fragment.autoBackupManager.enable();

				final TwoStatePreference autoBackupPreference = fragment.autoBackupPreference;

				if (autoBackupPreference != null) {
					autoBackupPreference.setChecked(true);
				}
			}
		}
	// Returning true marks the click as handled on every path, including the login path.
	return true;
}
}
