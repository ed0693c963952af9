/*
 * Logs failures of a ValidateBtnState flow and reports Exceptions to crash reporting when the
 * debug flag allows.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/**
 * 协程 catch 异常处理，用于统一错误上报。
 */
private suspend fun ObserveDefault4ErrorHandler(collector: FlowCollector<ValidateBtnState>, e: Throwable) {
    AppLogger.e(AccountFlowLog::class.java.simpleName, e.toString())
    // An Error subclass stops here after logging and is not posted.
    if (e is Exception) {
        if (DebugConfig.crashReportEnabled) {
            CrashReport.postCatchedException(e)
        }
    }
}
