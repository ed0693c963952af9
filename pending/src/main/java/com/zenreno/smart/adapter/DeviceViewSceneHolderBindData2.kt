package com.zenreno.smart.adapter

import android.view.View
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.refactor.ui.devices.Device

/**
 * Scene click callback bound by [DeviceViewSceneHolder]; forwards the click to the
 * adapter's small-card scene listener.
 */
internal fun DeviceSmallCardAdapterV2.sceneClickHandler(
    position: Int,
    uiDeviceBean: Device
): (View, Scene, Int) -> Unit = { view, scene, type ->
    smallClickListener?.onSceneSmallClick(position, view, uiDeviceBean, scene, type)
}
