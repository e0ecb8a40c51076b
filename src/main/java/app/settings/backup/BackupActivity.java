/*
 * Base activity that registers two result launchers, one for sign-in results and one for Drive
 * consent results, and hands both to a LoginHelper built in onCreate.
 */
package app.settings.backup;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.backup.login.LoginHelper;

public abstract class BackupActivity extends
AppCompatActivity {
	/**
	 * Both launchers are registered as field initializers, so they exist before the activity
	 * starts, as registerForActivityResult requires.
	 */
	public final ActivityResultLauncher
	signInLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LoginResultCallback(this)
	);

	public final ActivityResultLauncher
	driveLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new DriveConsentResultCallback(this)
	);

	/**
	 * Null until onCreate has run.
	 */
	public LoginHelper loginHelper;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loginHelper = new LoginHelper(
				this,
				signInLauncher,
				driveLauncher
		);
	}
}
