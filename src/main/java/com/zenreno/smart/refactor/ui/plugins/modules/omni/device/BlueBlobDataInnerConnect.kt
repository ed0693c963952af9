/*
 * Connects the device's session client with the given message id and does nothing when no session
 * exists.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

internal suspend fun RROmniDeviceTurboModule.blueBlobDataInnerConnect(duid: String, wMsgId: Int) {
    val client = omniBlueManager.getSession(duid)?.client
    client?.connect(wMsgId)
}
