/*
 * Logs every throwable caught by a Boolean flow under the BindViewState tag; only Exception
 * subclasses reach the o0O0O00_2 call and the Bugly report.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlin.collections.o0O0O00_2
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/**
 * 错误处理：记录日志，调试模式下上报异常
 *
 * Signature matches a Flow catch handler: suspend FlowCollector<Boolean>.(Throwable) -> Unit
 */
internal suspend fun FlowCollector<Boolean>.handleBooleanFlowError(e: Throwable) {
    AppLogger.error(BindViewState::class.java.simpleName, e.toString())
    // Throwables that are not Exceptions, such as Errors, are logged but never reported.
    if (e is Exception) {
        o0O0O00_2.Oooo00o()
        if (DebugConfig.isDebug) {
            CrashReport.postCatchedException(e)
        }
    }
}
