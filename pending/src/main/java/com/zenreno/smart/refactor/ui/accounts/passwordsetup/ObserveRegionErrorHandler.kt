/*
 * Has the signature of a kotlinx Flow catch action for a Flow of Region. It logs every Throwable
 * under PasswordSetupState's simple class name.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlin.collections.o0O0O00_2
import kotlinx.coroutines.flow.FlowCollector
import logging.DefaultLogger

// invoke: (FlowCollector<Region>, Throwable) -> Unit
internal class ObserveRegionErrorHandler :
    suspend FlowCollector<Region>.(Throwable) -> Unit {
    override suspend fun invoke(
        thrw: FlowCollector<Region>, error: Throwable
    ) {
        DefaultLogger.log(
            (PasswordSetupState::class.java.simpleName),
            "$error"
        )
        // A Throwable that is not an Exception, such as an Error, is logged and nothing else.
        if (error is Exception) {
            o0O0O00_2.Oooo00o()
            if (DebugConfig.isDebug) CrashReport.postCatchedException(error)
        }
    }
}
