/*
 * Error action for a Boolean? flow, with the same (collector, throwable, continuation) shape as a
 * suspend FlowCollector.(Throwable) -> Unit lambda. Each invoke creates a new instance, sets
 * message to the throwable and calls invokeSuspend directly. That call logs under the
 * PhoneLoginUiState name and returns Unit without emitting anything.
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
 * 布尔错误处理器二
 */
internal class BooleanErrorHandlerTwo(continuation: Continuation<Any?>?) :
    SuspendLambda(3, continuation), Function3<FlowCollector<Boolean?>, Throwable, Continuation<Unit>?, Any?> {
    private lateinit var message: Throwable

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // invoke always passes Result.success(Unit), so on that path getOrThrow never throws.
        result.getOrThrow()
        AppLogger.error(PhoneLoginUiState::class.java.simpleName, message.toString())
        // Only Exceptions are reported to CrashReport, and only in debug builds. Errors stop at
        // the log line.
        if (message is java.lang.Exception) {
            if (DebugConfig.isDebug) {
                CrashReport.postCatchedException(message)
            }
        }
        return Unit
    }

    override fun invoke(flowCollector: FlowCollector<Boolean?>, throwable: Throwable, continuation: Continuation<Unit>?): Any? {
        val error = BooleanErrorHandlerTwo(continuation as Continuation<Any?>?)
        error.message = throwable
        return error.invokeSuspend(Result.success(Unit))
    }
}
