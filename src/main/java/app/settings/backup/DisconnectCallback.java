package app.settings.backup;

import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.torvenex.easynotepadapp.R;

import e2.c0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Puts the backup screen into the signed-out state and drops driveManager, so backup and restore
 * start no work until a new one is built.
 */
public final class DisconnectCallback extends Lambda<Unit> implements Function0<Unit> {
	public final BackupPreferenceFragment fragment;

	public DisconnectCallback(final BackupPreferenceFragment fragment) {
		super(0);

		this.fragment = fragment;
	}

	@Override
	public Unit invoke() {
		final Preference loginPreference = fragment.loginPreference;

		if (loginPreference != null) {
			loginPreference.D(
					fragment.L(R.string.no_account)
			);
		}

		final TwoStatePreference loginPreference1 = fragment.loginPreference;

		if (loginPreference1 != null) {
			loginPreference1.G(false);
		}

		// The scheduled work is stopped and the summary set to disabled only when auto backup was
		// enabled.
		if (fragment.autoBackupManager.isEnabled()) {
			// Cancel the scheduled backup work
			final c0_2 workManager = c0_2.c(fragment.autoBackupManager.context);

			((p2.b_2) workManager.d).a(new n2.c_2(workManager, "backup"));

			final TwoStatePreference autoBackupPreference =
					fragment.autoBackupPreference;

			if (autoBackupPreference != null) {
				autoBackupPreference.G(false);
			}

			final Preference autoBackupPreference1 =
					fragment.autoBackupPreference;

			if (autoBackupPreference1 != null) {
				autoBackupPreference1.D(
						fragment.L(R.string.disabled)
				);
			}
		}

		// Backup and restore skip their work while this is null. f0 builds it again only after
		// Drive access is confirmed.
		fragment.driveManager = null;

		Toast.makeText(
				fragment.q0(),
				fragment.L(R.string.disconnected),
				Toast.LENGTH_SHORT
		).show();

		return Unit.INSTANCE;
	}
}
