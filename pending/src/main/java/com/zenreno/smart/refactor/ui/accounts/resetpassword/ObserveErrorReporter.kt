/*
 * Logs a Throwable through AppLogger, tagged with AccountFlowLog's simple name, and may also post
 * it to Bugly.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import logging.AppLogger

internal suspend fun Throwable.reportObserveError() {
    AppLogger.e(AccountFlowLog::class.java.simpleName, this.toString())
    // Only Exceptions go to Bugly, and only when DebugConfig.ENABLE_BUGLY is set; other Throwables
    // are only logged.
    if (this is Exception) {
        // 使用 Bugly 上报
        if (DebugConfig.ENABLE_BUGLY) {
            CrashReport.postCatchedException(this)
        }
    }
}
