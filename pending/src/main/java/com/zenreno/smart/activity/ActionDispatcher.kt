/*
 * Runs one of three actions when invoked, picked by the type fixed at construction. Each branch
 * casts the shared target to the activity it needs, so a type paired with the wrong activity
 * throws ClassCastException. Type 0 opens the QR scan screen through the target's launcher. Type 1
 * sends the selected picture's colour as a device setting. Any other type stores true under the
 * "google_rate" cache key.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.view.View
import callback.DeviceSettingCallback
import com.alibaba.fastjson.JSONObject
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity
import com.zenreno.smart.sdk.DeviceSdk
import com.zenreno.smart.utils.PluginCacheUtils

class ActionDispatcher(
    val target: ActivityBase,
    val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                target as DevPluginPackageActivity
                val launcher = target.scanLauncher
                val mockScanResult = target.mockScanResult()
                val intent = Intent(target, QRCodeScanActivity::class.java)
                intent.putExtra("scene", "PluginAllType")
                // Hand a preset result to the scanner instead of scanning
                if (!mockScanResult.isNullOrBlank()) {
                    intent.putExtra("mock_scan_result", mockScanResult)
                }
                launcher.launch(intent)
            }

            1 -> {
                val view = o as View
                target as DeviceSelectPictureActivity
                // Nothing happens when the index is -1 or pictures is null, and loading is only
                // shown once both checks pass.
                target.selectedIndex.takeIf { it != -1 }?.let {
                    target.pictures?.let {
                        val callback = DeviceSettingCallback(target, 22, view, false)
                        target.showLoading()
                        val map = JSONObject().apply {
                            // Only the first colour of the selected picture is sent, nested under
                            // devicePicture as color.
                            this["color"] = it[target.selectedIndex].colors[0]
                        }
                        val devicePicture = JSONObject().apply {
                            this["devicePicture"] = map
                        }
                        DeviceSdk.forDevice(target.deviceId).updateDeviceSetting(target.deviceId, devicePicture, callback)
                    }
                }
            }

            else -> {
                target as HomeActivity
                PluginCacheUtils.putBoolean(target, "google_rate", true)
            }
        }
    }

}
