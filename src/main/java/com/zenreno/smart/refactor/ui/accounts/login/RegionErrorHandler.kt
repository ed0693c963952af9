/*
 * Error action for a Region? flow, matching a suspend FlowCollector.(Throwable) -> Unit lambda
 * such as Flow.catch takes. invoke builds a new instance on the caller's continuation, stores the
 * throwable, then runs invokeSuspend immediately. invokeSuspend logs the throwable and returns
 * Unit, emitting no fallback Region.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger

/**
 * 区域错误处理器
 */
internal class RegionErrorHandler(continuation: Continuation<Any?>?) :
    SuspendLambda(3, continuation), Function3<FlowCollector<Region?>, Throwable, Continuation<Unit>?, Any?> {
    /**
     * Holds the throwable handed to invoke. It is assigned before invokeSuspend reads it,
     * otherwise UninitializedPropertyAccessException would follow.
     */
    private lateinit var message: Throwable

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        AppLogger.error(PhoneLoginUiState::class.java.simpleName, message.toString())
        // An Error is logged but never posted. An Exception is posted to CrashReport only when
        // DebugConfig.isDebug is true.
        if (message is Exception) {
            if (DebugConfig.isDebug) {
                CrashReport.postCatchedException(message)
            }
        }
        return Unit
    }

    override fun invoke(flowCollector: FlowCollector<Region?>, throwable: Throwable, continuation: Continuation<Unit>?): Any? {
        val error = RegionErrorHandler(continuation as Continuation<Any?>?)
        error.message = throwable
        return error.invokeSuspend(Result.success(Unit))
    }

}
