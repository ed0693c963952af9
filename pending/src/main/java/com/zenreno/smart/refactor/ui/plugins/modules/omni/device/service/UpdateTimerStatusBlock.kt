/*
 * Enables or disables one timer. invoke reads the device's current timers and finds the one
 * matching timerId. It changes only that bean's enabled flag, keeping its other fields as read,
 * and sends the bean to a DeviceTimerDispatcher. Then it suspends until the callback completes.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.TimerBean
import com.zenreno.smart.react.module.MultiCaseFunction2

internal class UpdateTimerStatusBlock(
    private val service: DeviceTimerService,
    private val timerId: String,
    private val status: Double
) {

    companion object {
        fun updateTimerStatusInSdk(context: TimerContext, bean: TimerBean, callback: IResultDataCallback) {
            RRHomeSdk.newTimerManagerInstance().updateTimer(context.device.duid, bean, callback)
        }
    }

    suspend operator fun invoke(context: TimerContext) {
        // 1. 获取当前定时器以复用原参数
        val sdkTimers = service.getDeviceTimers(context.device.duid)
        // If no timer has this id, error throws an IllegalStateException.
        val bean = sdkTimers.find { it.id == timerId } ?: error("timer [$timerId] not found")

        // Only exactly 1.0 means enabled; any other value, such as 0.0 or 2.0, means disabled.
        // Asking for the state the timer already has throws instead of sending an update.
        val target = status == 1.0
        if (bean.isEnabled == target) throw IllegalStateException("timer [$timerId] status already $status")

        bean.setEnabled(target)

        // 2. 调用 SDK 更新状态
        service.awaitCallbackResult<String>(
            MultiCaseFunction2(DeviceTimerDispatcher(context, bean, 2), 1)
        )
    }
}
