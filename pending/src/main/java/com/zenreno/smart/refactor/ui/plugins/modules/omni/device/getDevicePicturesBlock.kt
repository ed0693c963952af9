/*
 * Fetches a device's pictures from deviceTimer and, on success, copies the three URLs into a new
 * React Native map; a failure passes through.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

internal suspend fun RROmniDeviceModuleImpl.getDevicePicturesBlock(deviceId: String): Result<WritableMap> {
    return deviceTimer.getDevicePictures(deviceId).map { pictures ->
        val map = Arguments.createMap()
        map.putString("pluginPicUrl", pictures.pluginPicUrl)
        // The map keys are all lowercase, unlike the source fields.
        map.putString("picurl", pictures.picUrl)
        map.putString("cardpicurl", pictures.cardPicUrl)
        map
    }
}
