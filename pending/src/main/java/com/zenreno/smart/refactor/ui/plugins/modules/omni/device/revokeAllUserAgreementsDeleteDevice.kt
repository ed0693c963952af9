package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

/**
 * 删除设备（标记账号协议全部撤销）。
 */
internal suspend fun RROmniDeviceModuleImpl.revokeAllUserAgreementsDeleteDevice(
    duid: String,
): Result<Boolean> = ncNetwork.deleteDevice(duid)
