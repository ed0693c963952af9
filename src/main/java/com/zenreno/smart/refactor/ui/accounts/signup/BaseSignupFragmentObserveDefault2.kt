/*
 * Catch-style handler for a Region flow. It logs the throwable's toString under the SignupUiState
 * simple name and emits no replacement Region.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Region>.catchRegionError2(e: Throwable) {
    AppLogger.e(SignupUiState::class.java.simpleName, e.toString())
    // Only Exception instances are posted to Bugly, and only with DebugConfig enabled; Errors stop
    // at the log.
    if (e is Exception) {
        if (DebugConfig.enabled) {
            CrashReport.postCatchedException(e)
        }
    }
}
