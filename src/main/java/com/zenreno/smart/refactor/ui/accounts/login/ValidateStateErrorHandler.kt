/*
 * Error action for a ValidateBtnState? flow, with the shape of a suspend FlowCollector.(Throwable)
 * -> Unit lambda such as Flow.catch takes. invoke creates a new instance bound to the caller's
 * continuation, stores the throwable in message and runs invokeSuspend straight away.
 * invokeSuspend handles the throwable and returns Unit without emitting any replacement state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger

/**
 * 验证状态错误处理器
 */
internal class ValidateStateErrorHandler(continuation: Continuation<Any?>?) :
    SuspendLambda(3, continuation), Function3<FlowCollector<ValidateBtnState?>, Throwable, Continuation<Unit>?, Any?> {
    /**
     * Filled in by invoke before invokeSuspend reads it. An unset read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: Throwable

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // invoke always hands in Result.success(Unit), so getOrThrow never throws on that path.
        result.getOrThrow()
        AppLogger.error(PhoneLoginUiState::class.java.simpleName, message.toString())
        // All throwables are logged under the PhoneLoginUiState name. Only Exceptions, not Errors, are
        // posted to the crash reporter, and only when isDebug is true.
        if (message is Exception) {
            if (DebugConfig.isDebug) {
                CrashReport.postCatchedException(message)
            }
        }
        return Unit
    }

    override fun invoke(flowCollector: FlowCollector<ValidateBtnState?>, throwable: Throwable, continuation: Continuation<Unit>?): Any? {
        // A fresh instance per failure keeps each throwable in its own object, so one call's
        // message cannot leak into another's.
        val error = ValidateStateErrorHandler(continuation as Continuation<Any?>?)
        error.message = throwable
        return error.invokeSuspend(Result.success(Unit))
    }

}
