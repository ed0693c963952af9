package com.zenreno.smart.model

import androidx.fragment.app.FragmentActivity
import com.zenreno.smart.sdk.Device
import com.zenreno.smart.sdk.HomeDevices
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.view.ILoading

/** Opens a device's plugin page from a screen, as the device page does (DeviceManipulator). */
class DevicePluginLauncher(private val activity: FragmentActivity, private val loading: ILoading) {
    fun enterPlugin(device: Device, trackName: String) {
        val summary = HomeDevices.find(device.did) ?: return
        TrackHelper.trackActProps("MessageList", trackName, null, true)
        DeviceManipulator.clickDevice(DeviceManipulator(activity, loading), summary, null)
    }
}
