/*
 * Changes an existing timer's schedule and params. invoke builds a TimerBean that carries the
 * given timerId together with loops, time, params and the device time zone. It passes the bean and
 * context to a DeviceTimerDispatcher and suspends on the service until it finishes.
 * updateTimerInSdk sends the bean through the SDK updateTimer call.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.TimerBean
import com.zenreno.smart.react.module.MultiCaseFunction2

internal class UpdateTimerBlock(
    private val service: DeviceTimerService,
    private val timerId: String,
    private val loops: String,
    private val time: String,
    private val params: String
) {

    companion object {
        fun updateTimerInSdk(context: TimerContext, bean: TimerBean, callback: IResultDataCallback) {
            RRHomeSdk.newTimerManagerInstance().updateTimer(context.device.duid, bean, callback)
        }
    }

    /**
     * The returned String is not used, and any exception from the service reaches the caller.
     */
    suspend operator fun invoke(context: TimerContext) {
        // 1. 构建 Bean (带上需要更新的 ID)
        val bean = service.createTimerBean(
            timerId = timerId,
            loops = loops,
            time = time,
            params = params,
            timeZone = context.device.timeZone
        )
        // 2. 调用 SDK 更新
        service.awaitCallbackResult<String>(
            MultiCaseFunction2(DeviceTimerDispatcher(context, bean, 1), 1)
        )
    }
}
