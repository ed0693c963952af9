package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * One-shot: on the fragment's next ON_RESUME it stops observing and opens the device on the scene.
 */
class DeviceSceneObserver(
    private val fragment: DevicesFragmentV2,
    private val deviceId: String?,
    private val sceneId: Long,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            fragment.lifecycle.removeObserver(this)
            fragment.enterDeviceScene(deviceId, sceneId)
        }
    }
}
