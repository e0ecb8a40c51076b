/*
 * Starts the Drive clean-up on the manager's coroutine scope and turns its outcome into a toast.
 * The work itself runs in clearBackupsContinuation. This class only supplies the success and
 * failure lambdas, and it returns at once without waiting for the result.
 */
package app.backup.dialog;

import android.content.Context;
import android.widget.Toast;

import app.backup.BackupManager;
import app.backup.ClearBackupsContinuationKt;

import com.torvenex.easynotepadapp.R;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Deletes every backup from Drive and says how it ended; without a Drive manager it does nothing.
 */
public final class BackupDeleter {
    public final Context context;
    public final BackupManager manager;

    public BackupDeleter(Context context, BackupManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void delete() {
        if (manager == null) {
            return;
        }
        // Seen from Java, a suspend block is a function of two arguments, the scope and a
        // continuation. Returning the suspend call's result directly lets that call suspend.
        BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ClearBackupsContinuationKt.clearBackupsContinuation(manager, () -> {
                    Toast.makeText(context, R.string.backups_deleted, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }, message -> {
                    // The failure message is not used; the toast text is always the same.
                    Toast.makeText(context, R.string.delete_failed, Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                }, continuation));
    }
}
