/*
 * Handles clicks on the account checkbox. With no ID token a click starts login with the fragment
 * as callback. Otherwise it calls loginHelper.login, passing a DisconnectCallback that signs the
 * screen out when invoked.
 */
package app.settings.backup;

import androidx.preference.Preference;

import app.backup.login.LoginHelper;

public final class LoginPreferenceListener implements Preference.OnPreferenceClickListener {
	public final BackupPreferenceFragment fragment;

	public LoginPreferenceListener(final BackupPreferenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		final BackupPreferenceFragment fragment = this.fragment;

		final LoginHelper loginHelper = fragment.loginHelper;

		if (loginHelper.getIdToken() == null) {
			fragment.loginHelper.launchLogin(fragment);
		} else {
			fragment.loginHelper.login(new DisconnectCallback(fragment));
		}

		return true;
	}
}
