/*
 * A file-private function with the same body as reportObserveError: it logs the Throwable, then
 * posts Exceptions to Bugly if DebugConfig.ENABLE_BUGLY is set.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import logging.AppLogger

private suspend fun Throwable.reportObserveErrorAlt() {
    AppLogger.e(AccountFlowLog::class.java.simpleName, this.toString())
    if (this is Exception) {
        // 使用 Bugly 上报
        if (DebugConfig.ENABLE_BUGLY) {
            CrashReport.postCatchedException(this)
        }
    }
}
