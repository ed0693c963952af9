/*
 * Adds a new timer to a device. invoke builds a TimerBean with no id from the stored loops, time
 * and params, using the device's time zone. It hands the bean and context to a
 * DeviceTimerDispatcher and suspends on the service until the callback completes. addTimerToSdk
 * sends the SDK add call for the context device's duid.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.TimerBean
import com.zenreno.smart.react.module.MultiCaseFunction2

internal class AddTimerBlock(
    private val service: DeviceTimerService,
    private val loops: String,
    private val time: String,
    private val params: String
) {

    companion object {
        fun addTimerToSdk(context: TimerContext, bean: TimerBean, callback: IResultDataCallback) {
            RRHomeSdk.newTimerManagerInstance().addTimer(context.device.duid, bean, callback)
        }
    }

    /**
     * The String that awaitCallbackResult returns is discarded, and any exception it raises
     * reaches the caller.
     */
    suspend operator fun invoke(context: TimerContext) {
        // 1. 构建 Bean
        val bean = service.createTimerBean(
            timerId = null, // 新增时 ID 为 null
            loops = loops,
            time = time,
            params = params,
            timeZone = context.device.timeZone
        )
        // 2. 调用 SDK 新增
        service.awaitCallbackResult<String>(
            MultiCaseFunction2(DeviceTimerDispatcher(context, bean, 0), 1)
        )
    }
}
