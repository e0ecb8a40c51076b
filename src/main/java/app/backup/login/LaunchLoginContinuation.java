package app.backup.login;

import ua.d_2;

import wa.c_2;
import wa.e_2;

/**
 * Holds the state for resuming connectDrive after a suspension. result holds the value it resumes
 * with, and label holds the state index.
 */
@e_2(c = "com.torvenex.cleanbudgetapp.backup.ui.LoginHelper", f = "LoginHelper.kt", l = {54}, m = "launchLogin")
public final class LaunchLoginContinuation extends c_2 {
    public LoginHelper helper;
    public Object result;
    public final LoginHelper owner;
    public int label;

    public LaunchLoginContinuation(LoginHelper loginHelper, d_2<? super LaunchLoginContinuation> completion) {
        super((d_2) completion);
        this.owner = loginHelper;
    }

    @Override
    public final Object g(Object obj) {
        this.result = obj;
        // flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return LoginHelper.connectDrive(this.owner, this);
    }
}
