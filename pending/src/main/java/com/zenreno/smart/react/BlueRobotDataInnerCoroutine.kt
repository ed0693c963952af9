package com.zenreno.smart.react

import com.zenreno.smart.refactor.ui.plugins.modules.BluerConnectionPlugin

internal suspend fun blueRobotDataInner(
    blueImpl: BluerConnectionPlugin,
    module: PluginSDKModule,
    wMsgId: Int,
) {
    // Sends wMsgId to the plugin for this module's device id.
    blueImpl.sendMessage(module.deviceId, wMsgId, true)
}
