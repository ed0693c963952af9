package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

/**
 * 更新指定定时器的循环、时间与参数。
 *
 * @param duid 设备 ID
 * @param timerId 定时器 ID
 */
internal suspend fun RROmniDeviceModuleImpl.updateRRIotTimer(
    duid: String,
    timerId: String,
    loops: String,
    time: String,
    params: String
): Result<Boolean> = deviceState.updateRRIotTimer(duid, timerId, loops, time, params)
