/*
 * Adapts a Kotlin Function1 to a Task success listener: the task's result goes straight to the
 * function, and the function's return value is dropped.
 */
package app.backup.login;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class FunctionSuccessListener implements OnSuccessListener {
    public final Function1 function;

    public FunctionSuccessListener(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onSuccess(Object result) {
        function.invoke(result);
    }
}
