/*
 * Starts a Drive backup when the backup preference is clicked. With no ID token the click opens
 * login. Otherwise it builds a CreateBackupHandler and a loading dialog, then launches a coroutine
 * in driveManager's scope. That coroutine runs createBackupContinuation with success and failure
 * callbacks that share the dialog and the handler.
 */
package app.settings.backup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import app.backup.BackupManager;
import app.backup.CreateBackupContinuationKt;
import app.backup.dialog.CreateBackupHandler;
import app.backup.dialog.OnBackupCreated;
import app.backup.dialog.OnBackupCreationFailed;
import app.backup.login.LoginHelper;
import app.dialog.LoadingDialog;

import com.torvenex.easynotepadapp.R;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BackupPreferenceListener implements Preference.OnPreferenceClickListener {
	public final BackupPreferenceFragment fragment;

	public BackupPreferenceListener(final BackupPreferenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		final BackupPreferenceFragment fragment = this.fragment;

		final LoginHelper loginHelper = fragment.loginHelper;

		if (loginHelper.getIdToken() == null) {
			fragment.loginHelper.launchLogin(fragment);
		} else {
			// requireContext throws IllegalStateException if the fragment is not attached.
			final Context context = fragment.requireContext();

			final BackupManager driveManager = fragment.driveManager;

			// The handler is built even when driveManager is null, but it is only used by the
			// callbacks inside the null check below.
			final CreateBackupHandler dialogHelper =
					new CreateBackupHandler(context, driveManager);

			// Show creating backup dialog
			final LoadingDialog progress = new LoadingDialog(
					context,
					context.getString(R.string.backup_creating)
			);

			final AlertDialog dialog = progress.create();

			// driveManager stays null until Drive app-data access is confirmed or onDriveReady
			// runs, and DisconnectCallback sets it back to null. The dialog shows only while a
			// backup runs, whose outcome dismisses it.
			if (driveManager != null) {
				dialog.show();
				final OnBackupCreated onSuccess = new OnBackupCreated(dialog, dialogHelper);
				final OnBackupCreationFailed onFailure = new OnBackupCreationFailed(dialog, dialogHelper);

				// launch returns without waiting for the backup, which runs in driveManager.scope;
				// CoroutineStart.DEFAULT schedules it right away.
				BuildersKt.launch(
						driveManager.scope,
						EmptyCoroutineContext.INSTANCE,
						CoroutineStart.DEFAULT,
						(scope, continuation) -> CreateBackupContinuationKt.createBackupContinuation(driveManager, onSuccess, onFailure, continuation)
				);
			}
		}

		return true;
	}
}
