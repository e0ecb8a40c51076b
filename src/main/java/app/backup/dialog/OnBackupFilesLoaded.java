/*
 * The success callback for listing backups. It passes the file list to BackupSelector.choose
 * together with the chooser builder and this dialog, which choose later uses as the restore's
 * progress dialog.
 */
package app.backup.dialog;

import androidx.appcompat.app.AlertDialog;

import com.google.api.services.drive.model.File;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The backups were listed: the user picks the one to restore.
 */
public final class OnBackupFilesLoaded implements Function1<List<File>, Unit> {
    public final AlertDialog dialog;
    public final BackupSelector selector;
    public final AlertDialog.Builder builder;

    public OnBackupFilesLoaded(AlertDialog dialog, BackupSelector selector, AlertDialog.Builder builder) {
        this.dialog = dialog;
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public Unit invoke(List<File> files) {
        // The argument order differs from the constructor's: here the builder comes before the
        // dialog.
        selector.choose(files, builder, dialog);
        return Unit.INSTANCE;
    }
}
