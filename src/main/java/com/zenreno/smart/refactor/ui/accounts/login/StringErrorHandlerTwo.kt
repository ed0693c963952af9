/*
 * Second error action for a String? flow, in the form of a suspend FlowCollector.(Throwable) ->
 * Unit lambda. invoke creates a new instance, sets message to the throwable and runs invokeSuspend
 * at once. invokeSuspend logs under the PhoneLoginUiState name and returns Unit without emitting
 * to the collector.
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
 * 字符串错误处理器二
 */
internal class StringErrorHandlerTwo(continuation: Continuation<Any?>?) :
    SuspendLambda(3, continuation), Function3<FlowCollector<String?>, Throwable, Continuation<Unit>?, Any?> {
    private lateinit var message: Throwable

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // On the invoke path the result is always success(Unit), so this call does not throw.
        result.getOrThrow()
        AppLogger.error(PhoneLoginUiState::class.java.simpleName, message.toString())
        // Only Exceptions are posted to CrashReport, and only when DebugConfig.isDebug is true.
        if (message is Exception) {
            if (DebugConfig.isDebug) {
                CrashReport.postCatchedException(message)
            }
        }
        return Unit
    }

    override fun invoke(flowCollector: FlowCollector<String?>, throwable: Throwable, continuation: Continuation<Unit>?): Any? {
        val error = StringErrorHandlerTwo(continuation as Continuation<Any?>?)
        error.message = throwable
        return error.invokeSuspend(Result.success(Unit))
    }
}
