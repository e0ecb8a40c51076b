/*
 * Handles the restore step after the backups are listed. choose() turns the files into a pick
 * list, and the tapped entry goes to restore(), which shows the progress dialog and runs
 * RestoreBackup on the manager's scope. OnBackupFilesFailed also uses failed(), so a listing error
 * and a restore error end the same way.
 */
package app.backup.dialog;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.backup.BackupManager;
import app.backup.RestoreBackup;

import com.google.api.services.drive.model.File;
import com.torvenex.easynotepadapp.R;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Lets the user pick one of the listed backups and restores it, with the download dialog shown
 * meanwhile.
 */
public final class BackupSelector {
    public final Context context;
    public final BackupManager manager;

    public BackupSelector(Context context, BackupManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void choose(List<File> files, AlertDialog.Builder chooser, AlertDialog progress) {
        // With no files, the chooser is never shown and the progress dialog is not touched.
        if (files.isEmpty()) {
            Toast.makeText(context, R.string.no_backups, Toast.LENGTH_SHORT).show();
            return;
        }
        // The names keep the list's order, so a tapped index maps back to the same file. For
        // example, tapping the second of [a, b] gives which = 1, which restores b.
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        chooser.setItems(names, (dialog, which) -> restore(files.get(which), progress));
        chooser.show();
    }

    public void restore(File file, AlertDialog progress) {
        // Shown before the launch, so the dialog is already up when either lambda dismisses it.
        progress.show();
        RestoreBackup restore = new RestoreBackup(file, manager, () -> {
            progress.dismiss();
            Toast.makeText(context, R.string.backup_restored, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }, message -> {
            failed(progress);
            return Unit.INSTANCE;
        });
        BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> restore.invoke(continuation));
    }

    public void failed(AlertDialog progress) {
        progress.dismiss();
        Toast.makeText(context, R.string.restore_failed, Toast.LENGTH_LONG).show();
    }
}
