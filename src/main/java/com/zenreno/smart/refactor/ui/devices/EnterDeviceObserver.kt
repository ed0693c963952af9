package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * One-shot: on the fragment's next ON_RESUME it stops observing and enters the device. Mode 0 is a
 * regular forced entry, any other mode the entry from the app widget.
 */
class EnterDeviceObserver(
    private val fragment: DevicesFragmentV2,
    private val deviceId: String?,
    private val mode: Int,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            fragment.lifecycle.removeObserver(this)
            if (mode == 0) {
                fragment.enterDeviceForcibly(deviceId)
            } else {
                fragment.enterDeviceForciblyByAppWidget(deviceId)
            }
        }
    }
}
