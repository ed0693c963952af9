package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

/**
 * 设置设备名字。
 *
 * @param duid 设备 DUID
 * @param newName 新名称
 */
internal suspend fun RROmniDeviceModuleImpl.updateDeviceName(
    duid: String,
    newName: String,
): Result<Boolean> = ncNetwork.updateDeviceName(duid, newName)
