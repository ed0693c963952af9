/*
 * Handles an error from a String flow by logging its toString text and, when crash reporting is
 * on, posting Exceptions.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/**
 * 协程 catch 异常处理，用于统一错误上报。
 */
private suspend fun ObserveDefault10ErrorHandler(collector: FlowCollector<String>, e: Throwable) {
    AppLogger.e(AccountFlowLog::class.java.simpleName, e.toString())
    if (e is Exception) {
        // With the flag off, the error appears only in the log.
        if (DebugConfig.crashReportEnabled) {
            CrashReport.postCatchedException(e)
        }
    }
}
