/*
 * Error handler for a Boolean flow, called with the collector and the thrown error. It logs the
 * error text under the SignupUiState tag and posts it to Bugly only when it is an Exception and
 * DebugConfig.reportCrashes is set, so Errors are only logged. It returns Unit without rethrowing
 * or emitting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.FlowCollector
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger

internal class BaseSignupFragmentSetupObserversLambda5Observe8(completion: Continuation<Any?>?) :
    SuspendLambda(3, completion),
    Function3<FlowCollector<in Boolean>, Throwable, Continuation<Any?>?, Any?> {
    /**
     * Holds the error passed to invoke until invokeSuspend casts it back to Throwable.
     */
    var savedValue: Any? = null
    // Logs the flow's error and reports exceptions to Bugly when enabled.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val e = savedValue as Throwable
        AppLogger.log(SignupUiState::class.java.simpleName,
            e.toString());
        if (e is Exception) {
            if (DebugConfig.reportCrashes) {
                CrashReport.postCatchedException(e)
            }
        }
        return Unit
    }

    public override operator fun invoke(
        collector: FlowCollector<in Boolean>,
        e: Throwable,
        continuation: Continuation<Any?>?,
    ): Any? {
        // Each call makes a new instance holding this error and runs its body at once;
        // invokeSuspend ignores the success result passed in.
        val l = BaseSignupFragmentSetupObserversLambda5Observe8(continuation)
        l.savedValue = e
        return l.invokeSuspend(Result.success(Unit))
    }

}
