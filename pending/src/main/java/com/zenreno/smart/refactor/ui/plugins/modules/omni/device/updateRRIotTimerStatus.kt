package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

/**
 * 更新定时器状态。
 *
 * @param duid 设备 ID
 * @param timerId 定时器 ID
 * @param status 新状态
 */
internal suspend fun RROmniDeviceModuleImpl.updateRRIotTimerStatus(
    duid: String,
    timerId: String,
    status: Double
): Result <Boolean> = deviceState.updateRRIotTimerStatus(duid,timerId,status)
