/*
 * Logs a Boolean flow failure tagged with DevicesUiState's simple name, and forwards only
 * Exception instances to LogUtils under "fragment".
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2

suspend fun  logEnabledFlowError(collector: FlowCollector<Boolean>, e: Throwable)  {
    Logger2.e(DevicesUiState::class.java.simpleName, e.toString())
    if (e is Exception) {
        LogUtils.logError("fragment", e)
    }
}
