package app.backup.login;

import ab.p;

import androidx.biometric.h0_2;

import bb.h_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import ib.x_2;

import ra.f_2;

import ua.d_2;

import wa.e_2;
import wa.g_2;

@e_2(c = "com.torvenex.cleanbudgetapp.backup.ui.LoginHelper$launchLogin$2", f = "LoginHelper.kt", l = {}, m = "invokeSuspend")
public final class LaunchLoginSuspendLambda extends g_2 implements p {
    public final GoogleSignInAccount account;
    public final LoginHelper helper;

    public LaunchLoginSuspendLambda(LoginHelper loginHelper, GoogleSignInAccount googleSignInAccount, d_2<? super LaunchLoginSuspendLambda> completion) {
        super(completion);
        this.helper = loginHelper;
        this.account = googleSignInAccount;
    }

    // Creates a fresh instance bound to the same helper and account for each completion, so no
    // instance is reused across starts.
    @Override
    public final d_2<f_2> a(Object obj, d_2<?> completion) {
        return (d_2<f_2>) (d_2) new LaunchLoginSuspendLambda(this.helper, this.account, (d_2) completion);
    }

    // Runs the body at once with Unit and always returns Unit, ignoring the body's own result.
    @Override
    public final Object e(Object obj, Object obj2) {
        LaunchLoginSuspendLambda launchLoginSuspendLambda = (LaunchLoginSuspendLambda) (Object) a((x_2) obj, (d_2) obj2);
        f_2 unit = f_2.a;
        launchLoginSuspendLambda.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        h0_2.x(obj);
        // Reports only the account, with no Drive service; an unset callback ends in a throw.
        LoginHelper.LoginCallback loginCallback = this.helper.callback;
        if (loginCallback != null) {
            loginCallback.onAccountReady(this.account);
            return f_2.a;
        }
        h_2.g("callback");
        throw null;
    }
}
