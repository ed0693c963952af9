/*
 * Lists a device's timers as a React Native array, in the order the service returns them. For each
 * timer it turns the cron into time, loops and date strings and normalizes the param into a native
 * map. It then pushes one map per timer.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTimerCronConverter

internal class GetTimersBlock(
    private val service: DeviceTimerService
) {

    suspend operator fun invoke(context: TimerContext): WritableArray {
        val sdkTimers = service.getDeviceTimers(context.device.duid)
        val resultArray = Arguments.createArray()

        // A timer is parsed as single only when it is neither repeated nor enabled. For example, a
        // disabled timer that does not repeat gets isSingle = true, while any enabled timer gets
        // false.
        sdkTimers.forEach { bean ->
            // 1. Cron 解析

            val (formatTime, formatLoop, formatDate) = OmniTimerCronConverter.parseSchedule(
                cron = bean.getCron(),
                timeZone = context.device.timeZone,
                isSingle = !(bean.isRepeated || bean.isEnabled)
            )

            // 2. 参数处理
            val paramsMap = Arguments.makeNativeMap(when (val raw = bean.param) {
                is JSONObject -> raw
                is String -> JSON.parseObject(raw) ?: JSONObject()
                // A null param gives an empty map. A String is parsed directly, and any other
                // object is first turned into JSON text and then parsed. If a parse returns null,
                // the result also falls back to an empty map.
                null -> JSONObject()
                else -> JSON.parseObject(JSON.toJSONString(raw)) ?: JSONObject()
            })

            // 3. 构造 Native Map
            resultArray.pushMap(Arguments.createMap().apply {
                putString("timerId", bean.id)
                putString("time", formatTime)
                putString("loops", formatLoop)
                putString("date", formatDate)
                // Status is 1 for an enabled timer and 0 otherwise.
                putInt("status", if (bean.isEnabled) 1 else 0)
                putMap("params", paramsMap)
            })
        }

        return resultArray
    }
}
