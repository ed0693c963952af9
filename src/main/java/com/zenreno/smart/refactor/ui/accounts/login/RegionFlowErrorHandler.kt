package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger

/**
 * Catch block of a region flow: logs the error and reports exceptions to CrashReport when enabled.
 */
internal class RegionFlowErrorHandler : suspend (FlowCollector<Region>, Throwable) -> Unit {
    /**
     * Every throwable is logged. Only an Exception, never an Error, goes to CrashReport, and only
     * while DebugConfig is enabled. Nothing is emitted, so the flow completes.
     */
    override suspend fun invoke(collector: FlowCollector<Region>, throwable: Throwable) {
        Logger.d(PhoneLoginUiState::class.java.simpleName, throwable.toString())
        if (throwable is Exception && DebugConfig.enabled) {
            CrashReport.postCatchedException(throwable)
        }
    }
}
