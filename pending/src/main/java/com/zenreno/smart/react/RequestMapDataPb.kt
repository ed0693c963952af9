/*
 * Forwards a pb request with the given message id for this module's device.
 */
package com.zenreno.smart.react

/**
 * 发送pb格式数据
 */
suspend fun PluginSDKModule.requestMapDataPb(
    wMsgId: Int
) {
    pluginSDKBlueImpl.sendPbRequest(
        deviceId,
        wMsgId,
        false
    )
}
