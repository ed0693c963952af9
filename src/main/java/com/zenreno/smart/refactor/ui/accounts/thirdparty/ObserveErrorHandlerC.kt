/*
 * Handles a failure of a Boolean flow: invoke stores the throwable on a fresh handler and runs
 * invokeSuspend right away. invokeSuspend logs the throwable and posts Exceptions in debug builds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

/** Logs an error of an observed [Boolean] flow and reports it in debug builds. */
internal class ObserveErrorHandlerC(continuation: Continuation<Any?>?) : SuspendLambda(3, continuation),
    Function3<FlowCollector<Boolean>, Throwable, Continuation<Unit>?, Any?> {
    var error: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // label begins at 0 and the body never suspends, so any other value means an unexpected
        // resume.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Rethrows a failed result; invoke supplies success.
        result.getOrThrow()
        val e = error as Throwable
        // Logged under BindViewState's simple name, whatever the flow type.
        AppLogger.e(BindViewState::class.java.simpleName, e.toString())
        // Non-Exception throwables are logged, not posted.
        if (e is Exception && DebugConfig.isDebug) {
            CrashReport.postCatchedException(e)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        collector: FlowCollector<Boolean>,
        e: Throwable,
        continuation: Continuation<Unit>?
    ): Any? {
        // Each failure gets its own handler, so the error field is never shared.
        val handler = ObserveErrorHandlerC(continuation as Continuation<Any?>?)
        handler.error = e
        // Returns Unit at once; the collector is unused, so nothing replaces the failed value.
        return handler.invokeSuspend(Result.success(Unit))
    }
}
