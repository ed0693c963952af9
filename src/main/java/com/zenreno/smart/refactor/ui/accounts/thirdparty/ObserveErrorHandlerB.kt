/*
 * Handles a failure of a ValidateBtnState flow: invoke puts the throwable on a new handler and
 * runs invokeSuspend immediately. invokeSuspend logs the throwable and posts Exceptions in debug
 * builds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

/** Logs an error of an observed [ValidateBtnState] flow and reports it in debug builds. */
internal class ObserveErrorHandlerB(continuation: Continuation<Any?>?) : SuspendLambda(3, continuation),
    Function3<FlowCollector<ValidateBtnState>, Throwable, Continuation<Unit>?, Any?> {
    var error: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // label is 0 on a new handler and nothing here suspends, so a nonzero value signals a
        // resume out of order.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Rethrows if the result is a failure; invoke only ever passes success.
        result.getOrThrow()
        val e = error as Throwable
        // The tag is BindViewState's simple name whatever the flow carries.
        AppLogger.e(BindViewState::class.java.simpleName, e.toString())
        // Throwables that are not Exceptions are logged but never posted.
        if (e is Exception && DebugConfig.isDebug) {
            CrashReport.postCatchedException(e)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        collector: FlowCollector<ValidateBtnState>,
        e: Throwable,
        continuation: Continuation<Unit>?
    ): Any? {
        // Each call gets its own handler, so two failures never share the error field.
        val handler = ObserveErrorHandlerB(continuation as Continuation<Any?>?)
        handler.error = e
        // Returns Unit synchronously; the collector is ignored and nothing is emitted after the
        // failure.
        return handler.invokeSuspend(Result.success(Unit))
    }
}
