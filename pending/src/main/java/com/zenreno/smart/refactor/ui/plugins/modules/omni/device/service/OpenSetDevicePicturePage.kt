/*
 * Opens DeviceSelectPictureActivity for one device, passing its duid under the "deviceId" key.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import android.app.Activity
import android.content.Intent

import com.zenreno.smart.activity.DeviceSelectPictureActivity
import com.zenreno.smart.utils.DimensionUtils

/**
 * Unlike the other two pages, this one accepts any Activity and calls startActivity on it
 * directly.
 */
suspend fun openSetDevicePicturePage(activity: Activity, duid: String) {
    val intent = Intent(activity, DeviceSelectPictureActivity::class.java).apply {
        putExtra("deviceId", duid)
    }
    activity.startActivity(intent)

    DimensionUtils.overrideTransition(activity,0)
}
