/*
 * Error handler for a String flow's catch step. It logs the throwable under the SignupUiState name
 * and emits no fallback string.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<String>.catchStringError6(e: Throwable) {
    AppLogger.e(SignupUiState::class.java.simpleName, e.toString())
    // Non-Exception throwables are only logged; Exceptions are posted to Bugly just while
    // DebugConfig is enabled.
    if (e is Exception) {
        if (DebugConfig.enabled) {
            CrashReport.postCatchedException(e)
        }
    }
}
