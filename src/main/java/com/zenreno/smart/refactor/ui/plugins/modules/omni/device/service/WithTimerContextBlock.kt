/*
 * Looks up the device by duid, wraps it in a TimerContext and runs block with that context as
 * receiver. The block's value is returned as success.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import kotlinx.coroutines.CoroutineScope

// 获取设备并在其上下文中执行 block，异常以 Result.failure 返回
internal class WithTimerContextBlock(
        private val service: DeviceTimerService,
        private val duid: String,
    private val block: suspend TimerContext.() -> Any?
) {

    suspend operator fun invoke(scope: CoroutineScope): Result<Any?> {
        // Failures from getDevice are caught as well as those from block, because both run inside
        // the try.
        return try {
            val device = service.getDevice(duid)
            val context = TimerContext(device)
            Result.success(block(context))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
