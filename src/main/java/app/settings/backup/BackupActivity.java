package app.settings.backup;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.d1_2;

import app.backup.login.LoginHelper;

import c.c_2;

public abstract class BackupActivity extends
AppCompatActivity {
	/**
	 * Both launchers are built during construction, before onCreate hands them to the LoginHelper.
	 */
	public final ActivityResultLauncher
	signInLauncher = C(
			new LoginResultCallback(this),
			new c_2()
	);

	public final ActivityResultLauncher
	driveLauncher = C(
			new d1_2(this),
			new c_2()
	);

	public LoginHelper loginHelper;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// loginHelper is null until onCreate has run.
		loginHelper = new LoginHelper(
				this,
				signInLauncher,
				driveLauncher
		);
	}
}
