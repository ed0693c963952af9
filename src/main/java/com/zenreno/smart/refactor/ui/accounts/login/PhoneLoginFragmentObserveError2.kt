package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger

// Logs a failure of the observed flow; exceptions are also reported when DebugConfig.DEBUG is set
internal fun phoneLoginFragmentObserveError2(it: Throwable) {
    AppLogger.e(PhoneLoginUiState::class.java.simpleName, it.toString())
    // Errors and other non-Exception throwables are only logged, never sent to the crash reporter.
    if (it is Exception) {
        if (DebugConfig.DEBUG) CrashReport.postCatchedException(it)
    }
}
