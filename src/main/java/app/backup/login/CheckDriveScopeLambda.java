package app.backup.login;

import ab.l_2;

import bb.h_2;
import bb.i_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import d.b_2;

import ra.f_2;

public final class CheckDriveScopeLambda extends i_2 implements l_2 {
    public final LoginHelper helper;

    public CheckDriveScopeLambda(LoginHelper loginHelper) {
        super(1);
        this.helper = loginHelper;
    }

    /**
     * If the account already holds the drive.appdata scope, the callback gets it at once.
     * Otherwise access is requested and no callback runs here.
     */
    @Override
    public final Object c(Object obj) {
        GoogleSignInAccount googleAccount = (GoogleSignInAccount) obj;
        h_2.e(googleAccount, "googleAccount");
        if (b_2.l(googleAccount, new Scope("https://www.googleapis.com/auth/drive.appdata", 1))) {
            LoginHelper.LoginCallback loginCallback = this.helper.callback;
            if (loginCallback != null) {
                loginCallback.onAccountReady(googleAccount);
            } else {
                // An unset callback ends in a throw rather than being skipped.
                h_2.g("callback");
                throw null;
            }
        } else {
            this.helper.requestDriveAccess();
        }
        return f_2.a;
    }
}
