/*
 * Deletes the Drive backup after the user confirms. A click without an ID token starts login.
 * Otherwise a yes/no dialog is shown, and only the yes button runs DeleteConfirmListener with a
 * BackupDeleter built from the fragment's driveManager.
 */
package app.settings.backup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import app.backup.dialog.BackupDeleter;
import app.backup.dialog.DeleteConfirmListener;
import app.backup.login.LoginHelper;

import com.torvenex.easynotepadapp.R;
public final class DeletePreferenceListener implements
Preference.OnPreferenceClickListener {
	/**
	 * Stored as Object and cast on each click, so anything other than a BackupPreferenceFragment
	 * fails only when clicked, with ClassCastException.
	 */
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
			final Context context = fragment.requireContext();

			final BackupDeleter deleter = new BackupDeleter(
					context,
					fragment.driveManager
			);

			// Confirm the deletion
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);

			// A null listener makes the no button just dismiss the dialog.
			builder.setNegativeButton(R.string.no, null);
			builder.setMessage(R.string.delete_backup_confirmation);
			builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(deleter));
			builder.show();
		}

		return true;
	}
}
