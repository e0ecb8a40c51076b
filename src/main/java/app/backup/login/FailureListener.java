/*
 * Reports a failed Play services Task to the helper's callback through onFailure, which takes no
 * arguments, so the exception's details are not passed on; an unset callback throws
 * UninitializedPropertyAccessException instead.
 */
package app.backup.login;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class FailureListener implements OnFailureListener {
    public final LoginHelper helper;

    public FailureListener(LoginHelper loginHelper) {
        this.helper = loginHelper;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(this.helper, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        LoginHelper.LoginCallback loginCallback = this.helper.callback;
        if (loginCallback != null) {
            it.getMessage();
            loginCallback.onFailure();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("callback");
        throw null;
    }
}
