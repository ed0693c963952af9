/*
 * Has the same signature as a Flow catch action over Region values. It logs each Throwable with
 * PasswordSetupState's simple name as the tag.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlin.collections.o0O0O00_2
import kotlinx.coroutines.flow.FlowCollector
import logging.DefaultLogger

// invoke: (FlowCollector<Region>, Throwable) -> Unit
internal class ObserveRegionFailureHandler : suspend FlowCollector<Region>.(Throwable) -> Unit {
    override suspend fun invoke(thrw: FlowCollector<Region>, error: Throwable) {
        DefaultLogger.log(
            (PasswordSetupState::class.java.simpleName),
            "$error"
        )
        if (error is Exception) {
            o0O0O00_2.Oooo00o()
            // Posting to CrashReport happens only when DebugConfig.isDebug is true, after
            // o0O0O00_2.Oooo00o has run.
            if (DebugConfig.isDebug) CrashReport.postCatchedException(error)
        }
    }
}
