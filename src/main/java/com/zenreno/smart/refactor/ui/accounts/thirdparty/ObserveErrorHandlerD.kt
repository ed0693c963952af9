/*
 * Handles a failure of a Region flow in the same way as ObserveErrorHandlerA: invoke stores the
 * throwable on a new handler and runs invokeSuspend at once. invokeSuspend logs it and posts
 * Exceptions in debug builds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

/** Logs an error of an observed [Region] flow and reports it in debug builds. */
internal class ObserveErrorHandlerD(continuation: Continuation<Any?>?) : SuspendLambda(3, continuation),
    Function3<FlowCollector<Region>, Throwable, Continuation<Unit>?, Any?> {
    var error: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // label is 0 for a fresh handler and nothing suspends, so another value means an
        // out-of-order resume.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Rethrows a failed result; invoke passes success.
        result.getOrThrow()
        val e = error as Throwable
        // The tag is BindViewState's simple name, not Region.
        AppLogger.e(BindViewState::class.java.simpleName, e.toString())
        // Errors that are not Exceptions are only logged.
        if (e is Exception && DebugConfig.isDebug) {
            CrashReport.postCatchedException(e)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        collector: FlowCollector<Region>,
        e: Throwable,
        continuation: Continuation<Unit>?
    ): Any? {
        // A fresh handler per call keeps failures from sharing the error field.
        val handler = ObserveErrorHandlerD(continuation as Continuation<Any?>?)
        handler.error = e
        // Returns Unit synchronously; the collector is unused, so no value is emitted in place of
        // the failure.
        return handler.invokeSuspend(Result.success(Unit))
    }
}
