/*
 * Waits for the fragment's next resume, then opens the device whose did equals deviceId through
 * the fragment's deviceManipulator and calls MessageReadHelper.markRead for that id. The observer
 * removes itself from the fragment's lifecycle before looking anything up, so it acts at most
 * once.
 */
package com.zenreno.smart.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenreno.smart.presenter.MessageReadHelper
import com.zenreno.smart.sdk.RRHomeViewModel

class EnterDeviceObserver constructor(val fragment: DevicesFragment, val deviceId : String) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                fragment.lifecycle.removeObserver(this)
                // A null or empty list, or no device with a matching did, skips both the click and
                // markRead, and the observer is still gone.
                RRHomeViewModel.instance().getDeviceList(false)?.takeIf {
                    it.isNotEmpty()
                }?.firstOrNull { device ->
                    device.did == deviceId
                }?.let { device ->
                    fragment.deviceManipulator.clickDevice(device, trackEvent = "Click_noti_msg_enter_plugin")
                    MessageReadHelper.markRead(deviceId)
                }
            }
        }
    }
}
