/*
 * Holds the two end messages of a backup the user starts. OnBackupCreated and
 * OnBackupCreationFailed call it after they dismiss the progress dialog.
 */
package app.backup.dialog;

import android.content.Context;
import android.widget.Toast;

import app.backup.BackupManager;

import com.torvenex.easynotepadapp.R;

/**
 * Tells the user how a backup started from the backup screen ended.
 */
public final class CreateBackupHandler {
    public final Context context;
    public final BackupManager manager;

    public CreateBackupHandler(Context context, BackupManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void onCreated() {
        Toast.makeText(context, R.string.backup_created, Toast.LENGTH_SHORT).show();
    }

    public void onFailed() {
        // Failure gets a long toast, while success gets a short one.
        Toast.makeText(context, R.string.backup_failed, Toast.LENGTH_LONG).show();
    }
}
