/*
 * Builds the backup settings screen and acts as the LoginCallback. onCreatePreferences looks up
 * five preferences, takes the LoginHelper from MainActivity, creates an AutoBackupManager and
 * attaches one click listener to each preference. The listeners and DisconnectCallback read and
 * write this fragment's public fields, so loginHelper and autoBackupManager must be set before any
 * click arrives. onResume, onAccountReady and onDriveReady keep the checkboxes in step and build
 * driveManager once Drive app-data access exists.
 */
package app.settings.backup;

import android.accounts.Account;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.backup.BackupManager;
import app.backup.DriveServerTransport;
import app.backup.DriveServiceHelper;
import app.backup.auto.AutoBackupManager;
import app.backup.login.LoginHelper;

import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.util.Collections;

/**
 * Backup settings screen. Any preference may be absent from the layout, so every use checks for
 * null. onResume refreshes the account, the auto backup state and driveManager.
 */
public abstract class BackupPreferenceFragment extends
PreferenceFragmentCompat implements LoginHelper.LoginCallback {
	public CheckBoxPreference loginPreference;
	public CheckBoxPreference autoBackupPreference;

	public Preference backupPreference;
	public Preference restorePreference;
	public Preference deletePreference;

	/**
	 * Null until Drive app-data access is confirmed in onResume or onDriveReady runs. DisconnectCallback
	 * clears it.
	 */
	public BackupManager driveManager;

	public LoginHelper loginHelper;
	public AutoBackupManager autoBackupManager;

	@Override
	public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
		// Inflate the preferences layout
		setPreferencesFromResource(R.xml.backup_preferences, rootKey);

		// Get preferences
		loginPreference = findPreference("setting_login");
		autoBackupPreference = findPreference("setting_auto_backup");

		backupPreference = findPreference("setting_backup");
		restorePreference = findPreference("setting_restore");
		deletePreference = findPreference("setting_delete");

		// Get login helper
		final MainActivity activity =
				(MainActivity) requireActivity();

		// The cast fails unless requireActivity() returns a MainActivity. The login helper is shared with that
		// activity, not created here.
		loginHelper = activity.loginHelper;

		// Get the auto backup manager
		autoBackupManager = new AutoBackupManager(requireContext());

		// Set preferences listener
		if (loginPreference != null) {
			loginPreference.setOnPreferenceClickListener(new LoginPreferenceListener(this));
		}

		if (autoBackupPreference != null) {
			autoBackupPreference.setOnPreferenceClickListener(new AutoBackupPreferenceListener(this));
		}

		if (backupPreference != null) {
			backupPreference.setOnPreferenceClickListener(new BackupPreferenceListener(this));
		}

		if (restorePreference != null) {
			restorePreference.setOnPreferenceClickListener(new RestorePreferenceListener(this));
		}

		if (deletePreference != null) {
			deletePreference.setOnPreferenceClickListener(new DeletePreferenceListener(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		final String idToken = loginHelper.getIdToken();

		if (idToken != null) {
			if (loginPreference != null) {
				// The summary shows the raw token here, while onAccountReady shows the account
				// email, so the text differs between a resume and a fresh sign-in.
				loginPreference.setSummary(idToken);
			}

			if (loginPreference != null) {
				loginPreference.setChecked(true);
			}

			if (autoBackupPreference != null) {
				autoBackupPreference.setChecked(autoBackupManager.isEnabled());
			}

			// Only the enabled summary is set here; when auto backup is off, this branch leaves
			// the summary text as it was.
			if (autoBackupManager.isEnabled()) {
				if (autoBackupPreference != null) {
					autoBackupPreference.setSummary(
							getString(R.string.enabled)
					);
				}
			}

			final GoogleSignInAccount account =
					GoogleSignIn.getLastSignedInAccount(loginHelper.activity);

			// Both a last signed-in account and the DRIVE_APPDATA scope are needed; if either is
			// missing, driveManager is left unchanged, so it stays null if it was never built.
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
								Collections.singleton(DriveScopes.DRIVE_APPDATA)
						);

				final Account driveAccount = account.getAccount();

				// Selecting the account ties the credential's OAuth2 tokens to this Google account
				// for the Drive calls.
				credential.setSelectedAccount(driveAccount);

				final Drive drive = new Drive.Builder(
						new DriveServerTransport(),
						new GsonFactory(),
						credential)
						.setApplicationName("appName")
						.build();

				// A new DriveServiceHelper is built and stored on loginHelper on every resume that
				// has access, but driveManager keeps its first instance. For example, on a second
				// resume it still wraps the first helper.
				final DriveServiceHelper driveService = loginHelper.driveService = new DriveServiceHelper(
						drive
				);

				if (driveManager == null) {
					driveManager = new BackupManager(
							driveService,
							requireContext()
					);
				}
			}
		} else {
			// Without a token, both checkboxes are cleared and auto backup is shown as disabled,
			// but autoBackupManager itself is not changed here.
			if (loginPreference != null) {
				loginPreference.setSummary(
						getString(R.string.no_account)
				);
			}

			if (loginPreference != null) {
				loginPreference.setChecked(false);
			}

			if (autoBackupPreference != null) {
				autoBackupPreference.setSummary(
						getString(R.string.disabled)
				);
			}

			if (autoBackupPreference != null) {
				autoBackupPreference.setChecked(false);
			}
		}
	}

	// Callback
	@Override
	public void onAccountReady(final GoogleSignInAccount account) {
		if (loginPreference != null) {
			loginPreference.setSummary(account.getEmail());
		}

		if (loginPreference != null) {
			loginPreference.setChecked(true);
		}

		autoBackupManager.enable();

		if (autoBackupPreference != null) {
			autoBackupPreference.setChecked(true);
		}

		if (autoBackupPreference != null) {
			autoBackupPreference.setSummary(
					getString(R.string.enabled)
			);
		}
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onDriveReady(final DriveServiceHelper driveService) {
		// An existing driveManager is kept; only a call made while it is null builds one.
		if (driveManager == null) {
			driveManager = new BackupManager(
					driveService,
					requireContext()
			);
		}
	}
}
