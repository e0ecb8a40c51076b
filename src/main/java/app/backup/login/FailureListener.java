package app.backup.login;

import bb.h_2;

import c6.e_2;

public final class FailureListener implements e_2 {
    public final LoginHelper helper;

    public FailureListener(LoginHelper loginHelper) {
        this.helper = loginHelper;
    }

    @Override
    public final void g(Exception it) {
        h_2.e(this.helper, "this$0");
        h_2.e(it, "it");
        // The failure message is read but never passed on; with no callback set, the method ends
        // in a throw.
        LoginHelper.LoginCallback loginCallback = this.helper.callback;
        if (loginCallback != null) {
            it.getMessage();
            loginCallback.onFailure();
            return;
        }
        h_2.g("callback");
        throw null;
    }
}
