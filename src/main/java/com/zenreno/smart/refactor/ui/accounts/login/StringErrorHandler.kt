/*
 * Error action for a String? flow, shaped like a suspend FlowCollector.(Throwable) -> Unit lambda
 * such as Flow.catch takes. invoke creates a fresh instance on the caller's continuation, stores
 * the throwable and calls invokeSuspend directly. That call logs the throwable and returns Unit;
 * the collector is unused.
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
 * 字符串错误处理器
 */
internal class StringErrorHandler(continuation: Continuation<Any?>?) :
    SuspendLambda(3, continuation), Function3<FlowCollector<String?>, Throwable, Continuation<Unit>?, Any?> {
    /**
     * Assigned by invoke just before invokeSuspend. An unset read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: Throwable

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        AppLogger.error(PhoneLoginUiState::class.java.simpleName, message.toString())
        // Throwables that are not Exceptions are only logged. Exceptions reach CrashReport solely
        // in debug builds.
        if (message is Exception) {
            if (DebugConfig.isDebug) {
                CrashReport.postCatchedException(message)
            }
        }
        return Unit
    }

    override fun invoke(flowCollector: FlowCollector<String?>, throwable: Throwable, continuation: Continuation<Unit>?): Any? {
        val error = StringErrorHandler(continuation as Continuation<Any?>?)
        error.message = throwable
        return error.invokeSuspend(Result.success(Unit))
    }
}
