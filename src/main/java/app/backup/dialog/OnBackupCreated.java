/*
 * A Kotlin function object handed to the backup code as its success callback. The uploaded JSON it
 * receives is not used.
 */
package app.backup.dialog;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The backup was uploaded (it gets the uploaded JSON): closes the progress dialog and says so.
 */
public final class OnBackupCreated implements Function1<String, Unit> {
    public final AlertDialog dialog;
    public final CreateBackupHandler handler;

    public OnBackupCreated(AlertDialog dialog, CreateBackupHandler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public Unit invoke(String json) {
        dialog.dismiss();
        handler.onCreated();
        // Java has to return Kotlin's Unit explicitly to satisfy Function1.
        return Unit.INSTANCE;
    }
}
