package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger

/**
 * Catch block of a second region flow: logs the error and reports exceptions to CrashReport when enabled.
 */
internal class RegionFlowErrorHandlerAlt : suspend (FlowCollector<Region>, Throwable) -> Unit {
    /**
     * Logs each throwable. Only Exception instances are reported to CrashReport, and only when
     * DebugConfig is enabled. No value is emitted, so the flow ends.
     */
    override suspend fun invoke(collector: FlowCollector<Region>, throwable: Throwable) {
        Logger.d(PhoneLoginUiState::class.java.simpleName, throwable.toString())
        if (throwable is Exception && DebugConfig.enabled) {
            CrashReport.postCatchedException(throwable)
        }
    }
}
