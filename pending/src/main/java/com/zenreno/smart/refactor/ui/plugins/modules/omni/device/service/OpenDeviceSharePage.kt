/*
 * Opens the device sharing screen for one device. PersonalCenterReactActivity receives an
 * "option_bundle" whose "name" picks the screen and whose "data" bundle holds the duid.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.utils.DimensionUtils

suspend fun openDeviceSharePage(activity: Activity, duid: String) {
    val context = activity as? FragmentActivity ?: return
    val bundle = Bundle().apply {
        putString("duid", duid)
    }
    val intent = Intent(context, PersonalCenterReactActivity::class.java).apply {
        // The screen name and its data travel together in this one extra rather than as separate
        // intent extras.
        putExtra("option_bundle", Bundle().apply {
            putString("name", "RRDeviceShareDetail")
            putBundle("data", bundle)
        })
    }
    DimensionUtils.startActivityWithTransition(context, intent)
}
