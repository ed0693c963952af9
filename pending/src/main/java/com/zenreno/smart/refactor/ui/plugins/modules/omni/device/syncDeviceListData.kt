package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

/**
 * 同步设备列表数据。
 */
internal suspend fun RROmniDeviceModuleImpl.syncDeviceListData(): Result<Boolean> =
    deviceTimer.syncDeviceListData()
