/*
 * Handles a failed Boolean? flow in the shape of a suspend FlowCollector.(Throwable) -> Unit
 * action, as Flow.catch takes. invoke makes a fresh instance bound to the caller's continuation,
 * stores the throwable in message, then runs invokeSuspend at once. invokeSuspend logs the
 * throwable and returns Unit; the collector is never used, so nothing is emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger

/**
 * 布尔错误处理器
 */
internal class BooleanErrorHandler(continuation: Continuation<Any?>?) :
    SuspendLambda(3, continuation), Function3<FlowCollector<Boolean?>, Throwable, Continuation<Unit>?, Any?> {
    /**
     * Set by invoke before invokeSuspend runs. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: Throwable

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        AppLogger.error(PhoneLoginUiState::class.java.simpleName, message.toString())
        // Errors are only logged. Exceptions also go to CrashReport, but only when
        // DebugConfig.isDebug is true.
        if (message is java.lang.Exception) {
            if (DebugConfig.isDebug) {
                CrashReport.postCatchedException(message)
            }
        }
        return Unit
    }

    override fun invoke(flowCollector: FlowCollector<Boolean?>, throwable: Throwable, continuation: Continuation<Unit>?): Any? {
        val error = BooleanErrorHandler(continuation as Continuation<Any?>?)
        error.message = throwable
        return error.invokeSuspend(Result.success(Unit))
    }

}
