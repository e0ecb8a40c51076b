/*
 * Decides what follows sign-in for a given account. If the account already holds the Drive
 * app-data scope, the helper's callback gets onAccountReady; otherwise the helper is asked to
 * request Drive access and no callback runs here.
 */
package app.backup.login;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckDriveScopeLambda extends Lambda implements Function1 {
    public final LoginHelper helper;

    public CheckDriveScopeLambda(LoginHelper loginHelper) {
        super(1);
        this.helper = loginHelper;
    }

    @Override
    public final Object invoke(Object value) {
        GoogleSignInAccount googleAccount = (GoogleSignInAccount) value;
        Intrinsics.checkNotNullParameter(googleAccount, "googleAccount");
        // Same scope string that CreateDriveServiceLambda authorizes with, checked against the
        // permissions already granted to this account.
        if (GoogleSignIn.hasPermissions(googleAccount, new Scope("https://www.googleapis.com/auth/drive.appdata"))) {
            LoginHelper.LoginCallback loginCallback = this.helper.callback;
            if (loginCallback != null) {
                loginCallback.onAccountReady(googleAccount);
            } else {
                // An unset callback throws UninitializedPropertyAccessException, so the following
                // throw is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("callback");
                throw null;
            }
        } else {
            this.helper.requestDriveAccess();
        }
        return Unit.INSTANCE;
    }
}
