package app.backup.login;

import ab.a_2;

import bb.h_2;

import c6.d_2;
import c6.i_2;

public final class CallbackOnCompleteListener implements d_2 {
    public final a_2 callback;

    public CallbackOnCompleteListener(a_2 callback) {
        this.callback = callback;
    }

    /**
     * Runs the callback once the task completes, whatever its outcome; the task itself is never
     * inspected.
     */
    @Override
    public final void c(i_2 completedTask) {
        h_2.e(this.callback, "$callback");
        h_2.e(completedTask, "it");
        this.callback.a();
    }
}
