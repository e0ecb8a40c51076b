package app.settings.backup;

import android.accounts.Account;

import androidx.biometric.h0_2;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.backup.BackupManager;
import app.backup.DriveServiceHelper;
import app.backup.auto.AutoBackupManager;
import app.backup.login.LoginHelper;

import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

/**
 * Backup settings screen. Any preference may be absent from the layout, so every use checks for
 * null. f0 refreshes the account, the auto backup state and driveManager.
 */
public abstract class BackupPreferenceFragment extends
PreferenceFragmentCompat implements LoginHelper.LoginCallback {
	public CheckBoxPreference loginPreference;
	public CheckBoxPreference autoBackupPreference;

	public Preference backupPreference;
	public Preference restorePreference;
	public Preference deletePreference;

	/**
	 * Null until Drive app-data access is confirmed in f0 or onDriveReady runs. DisconnectCallback
	 * clears it.
	 */
	public BackupManager driveManager;

	public LoginHelper loginHelper;
	public AutoBackupManager autoBackupManager;

	@Override
	public void x0(final String rootKey) {
		// Inflate the preferences layout
		y0(rootKey, R.xml.backup_preferences);

		// Get preferences
		loginPreference = (CheckBoxPreference) h("setting_login");
		autoBackupPreference = (CheckBoxPreference) h("setting_auto_backup");

		backupPreference = h("setting_backup");
		restorePreference = h("setting_restore");
		deletePreference = h("setting_delete");

		// Get login helper
		final MainActivity activity =
				(MainActivity) o0();

		// The cast fails unless o0() returns a MainActivity. The login helper is shared with that
		// activity, not created here.
		loginHelper = activity.loginHelper;

		// Get the auto backup manager
		autoBackupManager = new AutoBackupManager(q0());

		// Set preferences listener
		if (loginPreference != null) {
			loginPreference.u = new LoginPreferenceListener(this);
		}

		if (autoBackupPreference != null) {
			autoBackupPreference.u = new AutoBackupPreferenceListener(this);
		}

		if (backupPreference != null) {
			backupPreference.u = new BackupPreferenceListener(this);
		}

		if (restorePreference != null) {
			restorePreference.u = new RestorePreferenceListener(this);
		}

		if (deletePreference != null) {
			deletePreference.u = new DeletePreferenceListener(this);
		}
	}

	@Override
	public void f0() {
		T = true;

		// A non-null ID token counts as signed in. Without one, every preference is reset to the
		// signed-out state.
		final String idToken = loginHelper.getIdToken();

		if (idToken != null) {
			if (loginPreference != null) {
				loginPreference.D(idToken);
			}

			if (loginPreference != null) {
				loginPreference.G(true);
			}

			if (autoBackupPreference != null) {
				autoBackupPreference.G(autoBackupManager.isEnabled());
			}

			if (autoBackupManager.isEnabled()) {
				if (autoBackupPreference != null) {
					autoBackupPreference.D(
							L(R.string.enabled)
					);
				}
			}

			final GoogleSignInAccount account =
					GoogleSignIn.getLastSignedInAccount(loginHelper.activity);

			// The Drive client is only built when the last signed-in account holds the app-data
			// scope. Otherwise driveManager keeps its current value, which may be null.
			if (account != null && GoogleSignIn.hasPermissions(
					account,
					new Scope(
							DriveScopes.DRIVE_APPDATA
					)
			)) {
				// Set up backup manager
				final GoogleAccountCredential credential =
						GoogleAccountCredential.usingOAuth2(
								loginHelper.activity,
								h0_2.w(DriveScopes.DRIVE_APPDATA)
						);

				final Account driveAccount = account.getAccount();

				credential.setSelectedAccount(driveAccount);

				final Drive drive = new Drive.Builder(
						new t7.e_2(),
						new w7.a_2(),
						credential)
						.setApplicationName("appName")
						.build();

				// The same DriveServiceHelper is stored on loginHelper and, if no manager exists
				// yet, used for the new driveManager.
				final DriveServiceHelper driveService = loginHelper.driveService = new DriveServiceHelper(
						drive
				);

				// An existing manager is kept even when a new driveService was just built.
				if (driveManager == null) {
					driveManager = new BackupManager(
							driveService,
							q0()
					);
				}
			}
		} else {
			if (loginPreference != null) {
				loginPreference.D(
						L(R.string.no_account)
				);
			}

			if (loginPreference != null) {
				loginPreference.G(false);
			}

			if (autoBackupPreference != null) {
				autoBackupPreference.D(
						L(R.string.disabled)
				);
			}

			if (autoBackupPreference != null) {
				autoBackupPreference.G(false);
			}
		}
	}

	// Callback
	@Override
	public void onAccountReady(final GoogleSignInAccount account) {
		if (loginPreference != null) {
			loginPreference.D(account.t);
		}

		if (loginPreference != null) {
			loginPreference.G(true);
		}

		// Every successful account sign-in turns auto backup on, whatever the user chose before.
		autoBackupManager.enable();

		if (autoBackupPreference != null) {
			autoBackupPreference.G(true);
		}

		if (autoBackupPreference != null) {
			autoBackupPreference.D(
					L(R.string.enabled)
			);
		}
	}

	/**
	 * A failed login leaves this screen unchanged.
	 */
	@Override
	public void onFailure() {

	}

	/**
	 * Only the first Drive service creates the manager. Later ones are ignored while driveManager
	 * is set.
	 */
	@Override
	public void onDriveReady(final DriveServiceHelper driveService) {
		if (driveManager == null) {
			driveManager = new BackupManager(
					driveService,
					q0()
			);
		}
	}
}
