package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

/**
 * 统一处理设备“撤销协议”逻辑。
 */
internal suspend fun RROmniDeviceModuleImpl.revokeUserAgreement(
    duid: String,
    agreementType: String,
): Result<Boolean> = deviceTimer.revokeUserAgreement(duid, agreementType)
