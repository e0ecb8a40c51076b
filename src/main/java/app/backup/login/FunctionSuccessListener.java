package app.backup.login;

import ab.l_2;

import bb.h_2;

import c6.f_2;

public final class FunctionSuccessListener implements f_2 {
    public final l_2 function;

    public FunctionSuccessListener(CreateDriveServiceLambda function) {
        this.function = function;
    }

    /**
     * Passes the success result straight to the wrapped function and discards whatever the
     * function returns.
     */
    @Override
    public final void a(Object obj) {
        l_2 tmp0 = this.function;
        h_2.e(tmp0, "$tmp0");
        tmp0.c(obj);
    }
}
