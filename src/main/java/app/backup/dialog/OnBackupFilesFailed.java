/*
 * The failure callback for listing backups. It drops the message and reuses BackupSelector.failed,
 * so the given dialog is dismissed and the user sees the restore-failed text.
 */
package app.backup.dialog;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The backups could not be listed (it gets the error's message, maybe null): says so.
 */
public final class OnBackupFilesFailed implements Function1<String, Unit> {
    public final BackupSelector selector;
    public final AlertDialog dialog;

    public OnBackupFilesFailed(BackupSelector selector, AlertDialog dialog) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(String message) {
        selector.failed(dialog);
        return Unit.INSTANCE;
    }
}
