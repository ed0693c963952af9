/*
 * Runs the connect step on the module's IO dispatcher so that the connect work stays off the
 * caller's context.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import kotlinx.coroutines.withContext

internal suspend fun RROmniDeviceTurboModule.blueBlobDataInnerLaunch(duid: String, wMsgId: Int) {
    withContext(ioDispatcher) {
        blueBlobDataInnerConnect(duid = duid, wMsgId = wMsgId)
    }
}
