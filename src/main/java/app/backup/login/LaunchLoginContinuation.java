/*
 * Holds the state of a suspended connectDrive call on the owning LoginHelper. When resumed,
 * invokeSuspend records the resume value in result and calls owner.connectDrive again with this
 * same object, which carries label and result across the suspension.
 */
package app.backup.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.torvenex.cleanbudgetapp.backup.ui.LoginHelper", f = "LoginHelper.kt", l = {54}, m = "launchLogin")
public final class LaunchLoginContinuation extends ContinuationImpl {
    public LoginHelper helper;
    public Object result;
    public final LoginHelper owner;
    public int label;

    public LaunchLoginContinuation(LoginHelper loginHelper, Continuation<? super LaunchLoginContinuation> completion) {
        super((Continuation) completion);
        this.owner = loginHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.owner.connectDrive(this);
    }
}
