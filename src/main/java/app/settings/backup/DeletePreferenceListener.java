package app.settings.backup;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import app.backup.dialog.BackupDeleter;
import app.backup.dialog.DeleteConfirmListener;
import app.backup.login.LoginHelper;

import com.torvenex.easynotepadapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import s9.n0_2;

/**
 * Asks for confirmation before deleting the backup. The fragment is kept as Object, but a click
 * casts it to BackupPreferenceFragment, so clicks fail with any other type.
 */
public final class DeletePreferenceListener implements
Preference.OnPreferenceClickListener, OnCompleteListener {
	public final Object fragment;

	public DeletePreferenceListener(final Object fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		final BackupPreferenceFragment fragment =
				(BackupPreferenceFragment) this.fragment;

		final LoginHelper loginHelper = fragment.loginHelper;

		if (loginHelper.getIdToken() == null) {
			fragment.loginHelper.launchLogin(fragment);
		} else {
			final Context context = fragment.q0();

			final BackupDeleter deleter = new BackupDeleter(
					context,
					fragment.driveManager
			);

			// Confirm the deletion
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);

			builder.c(R.string.no, null);
			builder.b(R.string.delete_backup_confirmation);
			// Only the yes button runs the deleter. The no button has no listener, so it just
			// closes the dialog.
			builder.d(R.string.yes, new DeleteConfirmListener(deleter));
			builder.e();
		}

		return true;
	}

	@Override
	public void onComplete(final Task task) {
		n0_2.a((Intent) fragment);
	}
}
