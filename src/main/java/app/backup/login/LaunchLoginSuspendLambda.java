/*
 * Coroutine body that reports an already signed-in account to the helper's callback through
 * onAccountReady. create copies the captured helper and account into a fresh instance for each
 * start, and invoke starts that instance at once with Unit as its input. The body never suspends,
 * so it finishes within that first call.
 */
package app.backup.login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.torvenex.cleanbudgetapp.backup.ui.LoginHelper$launchLogin$2", f = "LoginHelper.kt", l = {}, m = "invokeSuspend")
public final class LaunchLoginSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleSignInAccount account;
    public final LoginHelper helper;

    public LaunchLoginSuspendLambda(LoginHelper loginHelper, GoogleSignInAccount googleSignInAccount, Continuation<? super LaunchLoginSuspendLambda> completion) {
        super(2, (Continuation) completion);
        this.helper = loginHelper;
        this.account = googleSignInAccount;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LaunchLoginSuspendLambda(this.helper, this.account, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a fresh instance; scope must be a CoroutineScope or the cast throws.
        LaunchLoginSuspendLambda launchLoginSuspendLambda = (LaunchLoginSuspendLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launchLoginSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in is a failed Result; invoke always passes Unit, so the
        // check passes there.
        ResultKt.throwOnFailure(result);
        LoginHelper.LoginCallback loginCallback = this.helper.callback;
        if (loginCallback != null) {
            loginCallback.onAccountReady(this.account);
            return Unit.INSTANCE;
        }
        // With no callback set, this throws UninitializedPropertyAccessException and the account
        // is not reported.
        Intrinsics.throwUninitializedPropertyAccessException("callback");
        throw null;
    }
}
