/*
 * Lets the user pick a backup to restore. With no ID token a click starts login. Otherwise it
 * prepares a BackupSelector, a chooser dialog builder with a cancel button and a downloading
 * dialog. It then launches QueryPreviousBackupFiles in driveManager's scope, whose loaded and
 * failed callbacks receive those objects.
 */
package app.settings.backup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import app.backup.QueryPreviousBackupFiles;
import app.backup.BackupManager;
import app.backup.dialog.BackupSelector;
import app.backup.dialog.CancelButtonListener;
import app.backup.dialog.OnBackupFilesFailed;
import app.backup.dialog.OnBackupFilesLoaded;
import app.backup.login.LoginHelper;
import app.dialog.LoadingDialog;

import com.torvenex.easynotepadapp.R;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RestorePreferenceListener implements Preference.OnPreferenceClickListener {
	public final BackupPreferenceFragment fragment;

	public RestorePreferenceListener(final BackupPreferenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		final BackupPreferenceFragment fragment = this.fragment;

		final LoginHelper loginHelper = fragment.loginHelper;

		if (loginHelper.getIdToken() == null) {
			fragment.loginHelper.launchLogin(fragment);
		} else {
			final Context context = fragment.requireContext();

			final BackupManager driveManager = fragment.driveManager;

			final BackupSelector backupSelector = new BackupSelector(
					context,
					driveManager
			);

			// User can choose a backup
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);

			// The builder is not shown here; it goes to OnBackupFilesLoaded together with the
			// dialog and the selector.
			builder.setTitle(context.getString(R.string.choose_backup));
			builder.setNegativeButton(context.getString(R.string.cancel), new CancelButtonListener(builder));

			// Create downloading backup dialog
			final LoadingDialog progress = new LoadingDialog(
					context,
					context.getString(R.string.backup_downloading)
			);

			// The downloading dialog is created but not shown in this method; only the callbacks
			// keep a reference to it.
			final AlertDialog dialog = progress.create();

			// When driveManager is null, because Drive access was never confirmed or
			// DisconnectCallback cleared it, the click shows nothing at all.
			if (driveManager != null) {
				BuildersKt.launch(
						driveManager.scope,
						EmptyCoroutineContext.INSTANCE,
						CoroutineStart.DEFAULT,
						(scope, continuation) -> new QueryPreviousBackupFiles(
								driveManager,
								new OnBackupFilesLoaded(dialog, backupSelector, builder),
								new OnBackupFilesFailed(backupSelector, dialog)
						).invoke(continuation)
				);
			}
		}

		// Returning true marks the click as handled, also when login was launched or nothing ran.
		return true;
	}
}
