/*
 * Calls finishRequest on the Bluetooth side for the given message ID, passing false.
 */
package com.zenreno.smart.react

internal suspend fun PluginSDKModule.resumeRobotBlobByPb(wMsgId: Int) {
    pluginSDKBlueImpl.finishRequest(deviceId, wMsgId, false)
}
