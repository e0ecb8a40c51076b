/*
 * A Kotlin zero-argument function that LoginPreferenceListener hands to LoginHelper.login when a
 * token exists. When invoked it shows the screen as signed out, cancels the unique "backup" work
 * if auto backup is enabled, clears the fragment's driveManager and shows a short toast saying the
 * account is disconnected.
 */
package app.settings.backup;

import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;
import androidx.work.WorkManager;

import com.torvenex.easynotepadapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisconnectCallback extends Lambda<Unit> implements Function0<Unit> {
	public final BackupPreferenceFragment fragment;

	public DisconnectCallback(final BackupPreferenceFragment fragment) {
		// super(0) gives the Lambda an arity of zero, matching Function0.
		super(0);

		this.fragment = fragment;
	}

	@Override
	public Unit invoke() {
		final Preference loginPreference = fragment.loginPreference;

		if (loginPreference != null) {
			loginPreference.setSummary(
					fragment.getString(R.string.no_account)
			);
		}

		final TwoStatePreference loginPreference1 = fragment.loginPreference;

		if (loginPreference1 != null) {
			loginPreference1.setChecked(false);
		}

		// The auto backup checkbox and summary are reset only when auto backup is enabled; if it
		// is already off, they keep their current state.
		if (fragment.autoBackupManager.isEnabled()) {
			// Cancel the scheduled backup work
			final WorkManager workManager = WorkManager.getInstance(fragment.autoBackupManager.context);

			workManager.cancelUniqueWork("backup");

			final TwoStatePreference autoBackupPreference =
					fragment.autoBackupPreference;

			if (autoBackupPreference != null) {
				autoBackupPreference.setChecked(false);
			}

			final Preference autoBackupPreference1 =
					fragment.autoBackupPreference;

			if (autoBackupPreference1 != null) {
				autoBackupPreference1.setSummary(
						fragment.getString(R.string.disabled)
				);
			}
		}

		// Backup and restore skip their work while this is null. onDriveReady builds it again only after
		// Drive access is confirmed.
		fragment.driveManager = null;

		// requireContext throws if the fragment has detached by the time this callback runs.
		Toast.makeText(
				fragment.requireContext(),
				fragment.getString(R.string.disconnected),
				Toast.LENGTH_SHORT
		).show();

		return Unit.INSTANCE;
	}
}
