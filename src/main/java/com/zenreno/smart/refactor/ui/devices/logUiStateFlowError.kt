/*
 * Logs a failure from a flow of AvatarTipFollow values under the DevicesUiState tag, and also
 * hands Exceptions to LogUtils.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2

suspend fun  logUiStateFlowError(collector: FlowCollector<AvatarTipFollow>, e: Throwable)  {
    Logger2.e(DevicesUiState::class.java.simpleName, e.toString())
    if (e is Exception) {
        LogUtils.logError("fragment", e)
    }
}
