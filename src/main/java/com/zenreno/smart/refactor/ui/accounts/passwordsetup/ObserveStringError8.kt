/*
 * Logs a String flow's failure under PasswordSetupState's simple name, and posts it to Bugly only
 * for an Exception while buglyEnabled is true. Any other Throwable is only logged.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.utils.LogUtils
import com.tencent.bugly.crashreport.CrashReport
import com.zenreno.smart.utils.DebugConfig
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.observeStringError8(cause: Throwable) {
    LogUtils.log(PasswordSetupState::class.java.simpleName, cause.toString())

    when (cause) {
        is Exception -> {
            if (DebugConfig.buglyEnabled) {
                CrashReport.postCatchedException(cause)
            }
        }
    }
}
