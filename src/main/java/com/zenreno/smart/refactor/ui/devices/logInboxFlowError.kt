/*
 * Logs an error from a Boolean flow tagged with the home UiState class name rather than
 * DevicesUiState, and passes Exceptions on to LogUtils under "fragment".
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.ui.home.UiState
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2

@Suppress("unused")
suspend fun logInboxFlowError(collector: FlowCollector<Boolean>, e: Throwable) {
    Logger2.e(UiState::class.java.simpleName, e.toString())
    if (e is Exception) {
        LogUtils.logError("fragment", e)
    }
}
