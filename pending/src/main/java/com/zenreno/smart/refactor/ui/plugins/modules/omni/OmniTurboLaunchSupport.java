/*
 * Runs React Native bridge calls on one scope built at construction and settles their Promise from
 * a kotlin Result. launchWith starts a block with the promise, the promisePreChecks list, an
 * activity lookup bound to this instance and both callbacks. withCurrentActivity starts a block
 * with this instance and the caller's block.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni;

import com.badlogic.gdx.utils.OooOOOO_2;
import com.facebook.react.bridge.Promise;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.OooOO0O_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.OooO0o_2;
import kotlinx.coroutines.o000000_2;
import kotlinx.coroutines.o0000oo_2;
import kotlinx.coroutines.o00O0O00_2;
import kotlinx.coroutines.o0O0O00;

import dispatch.DispatcherPool;
import dispatch.SharedDispatcher;

public final class OmniTurboLaunchSupport {

    public final Function0 activityProvider;
    public final OooO0o_2 scope;
    public final List promisePreChecks;

    public OmniTurboLaunchSupport(Function0 activityProvider) {
        this.activityProvider = activityProvider;
        o00O0O00_2 job = o000000_2.OooO0OO();
        // Only read; the value itself is not used.
        DispatcherPool dispatcherPool = o0000oo_2.OooO00o;
        // SharedDispatcher.INSTANCE and job form the single scope that launchWith and
        // withCurrentActivity both launch in, so every call on this instance shares it.
        this.scope = o0O0O00.OooO00o(OooOO0O_2.OooO0Oo(SharedDispatcher.INSTANCE, job));
        this.promisePreChecks = OooOOOO_2.OooOOOo(new OmniTurboLaunchSupport$promisePreChecks$1(this));
    }

    /**
     * On success it resolves with onSuccess(normalResult); exceptionOrNull then gives null, so no
     * reject follows. On failure it rejects with onProgrammingError(error) as the code. A null
     * promise settles nothing and skips onSuccess.
     */
    public static final void settlePromise(OmniTurboLaunchSupport support, Object normalResult, Promise promise, Function1 onProgrammingError, Function1 onSuccess) {
        if (Result.isSuccess_impl(normalResult)) {
            if (promise != null) {
                promise.resolve(onSuccess.invoke(normalResult));
            }
        }
        Throwable error = Result.exceptionOrNull_impl(normalResult);
        if (error != null && promise != null) {
            // onProgrammingError must return a String, or this cast throws ClassCastException.
            promise.reject((String) onProgrammingError.invoke(error), error.getMessage(), error);
        }
    }

    /**
     * A null activity makes this reject a non-null promise with E_OP_FAILED and return false.
     */
    public final boolean checkActivity(Promise promise) {
        if (this.activityProvider.invoke() != null) {
            return true;
        }
        if (promise != null) {
            promise.reject("E_OP_FAILED", "Activity is null");
        }
        return false;
    }

    public final void launchWith(Promise promise, Function1 onProgrammingError, Function1 onSuccess) {
        o000000_2.OooOo00(this.scope, null, null, new OmniTurboLaunchSupport$launchWith$2(onProgrammingError, this.promisePreChecks, promise, this, new OmniTurboLaunchSupport$launchWith$1(this), onSuccess, null), 3);
    }

    public final void withCurrentActivity(Function2 block) {
        o000000_2.OooOo00(this.scope, null, null, new OmniTurboLaunchSupport$withCurrentActivity$1(this, block, null), 3);
    }
}
