/*
 * Connects the confirmation dialog to BackupDeleter. Any click it receives calls delete(), which
 * itself does nothing when there is no backup manager.
 */
package app.backup.dialog;

import android.content.DialogInterface;

/**
 * The delete confirmation's yes button: deletes the backups.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final BackupDeleter deleter;

    public DeleteConfirmListener(BackupDeleter deleter) {
        this.deleter = deleter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleter.delete();
    }
}
