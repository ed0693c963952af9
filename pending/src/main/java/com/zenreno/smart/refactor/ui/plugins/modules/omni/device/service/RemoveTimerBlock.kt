/*
 * Deletes one timer. invoke wraps the context and timerId in a DeviceTimerDispatcher and suspends
 * on the service until the callback result arrives, then discards the returned String.
 * deleteTimerFromSdk sends the SDK delete for the device's duid.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.smart.react.module.MultiCaseFunction2

internal class RemoveTimerBlock(
    private val service: DeviceTimerService,
    private val timerId: String
) {

    companion object {
        fun deleteTimerFromSdk(context: TimerContext, timerId: String, callback: IResultDataCallback) {
            RRHomeSdk.newTimerManagerInstance().deleteTimer(context.device.duid, timerId, callback)
        }
    }

    suspend operator fun invoke(context: TimerContext) {
        service.awaitCallbackResult<String>(
            MultiCaseFunction2(DeviceTimerDispatcher(context, timerId, 3), 1)
        )
    }
}
