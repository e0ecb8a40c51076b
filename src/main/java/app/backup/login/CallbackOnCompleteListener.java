/*
 * Runs the stored callback when a Play services Task finishes, whatever its outcome; the task is
 * only checked for null, and its result or error is ignored.
 */
package app.backup.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackOnCompleteListener implements OnCompleteListener<Void> {
    public final Function0 callback;

    public CallbackOnCompleteListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<Void> completedTask) {
        Intrinsics.checkNotNullParameter(this.callback, "$callback");
        Intrinsics.checkNotNullParameter(completedTask, "it");
        this.callback.invoke();
    }
}
