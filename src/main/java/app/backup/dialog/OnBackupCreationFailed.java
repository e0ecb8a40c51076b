/*
 * A Kotlin no-argument function object used as the backup's failure callback, so no error detail
 * reaches it. It dismisses the dialog first and then lets CreateBackupHandler show the failure
 * toast.
 */
package app.backup.dialog;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The backup failed: closes the progress dialog and says so.
 */
public final class OnBackupCreationFailed implements Function0<Unit> {
    public final AlertDialog dialog;
    public final CreateBackupHandler handler;

    public OnBackupCreationFailed(AlertDialog dialog, CreateBackupHandler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        handler.onFailed();
        return Unit.INSTANCE;
    }
}
