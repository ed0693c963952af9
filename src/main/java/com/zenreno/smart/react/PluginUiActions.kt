package com.zenreno.smart.react

import android.app.Activity
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap

// The UI-thread steps of the plugin SDK's page calls; each runs one action of the module.

/** The device page kind picks: 0 delete, 1 rename, 3 picture, 4 share, 5 firmware upgrade. */
class DevicePageAction(private val module: PluginSDKModule, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> module.deleteDeviceAction(module)
            1 -> module.changeDeviceNameAction(module)
            3 -> module.setDevicePictureAction(module)
            4 -> module.deviceSharePageAction(module)
            5 -> module.deviceUpgradePageAction(module)
        }
    }
}

/** Kind 0 opens the 3D map test page with the plugin's data. */
class ReadableMapAction(
    private val kind: Int,
    private val module: PluginSDKModule,
    private val data: ReadableMap,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            module.open3DMapTestPageAction(module, data)
        }
    }
}

/** Either the privacy-licence prompt or the share list bar of a plugin. */
class ClickListener2 private constructor(
    private val module: PluginSDKModule,
    private val action: (PluginSDKModule) -> Unit,
) : Runnable {

    constructor(module: PluginSDKModule, callback: Callback, activity: Activity, agreementUrl: String, privacyUrl: String) :
        this(module, { it.privacyLicenseAction(it, callback, activity, agreementUrl, privacyUrl) })

    constructor(module: PluginSDKModule, title: String, description: String, share: ReadableMap, url: String) :
        this(module, { it.shareListBarAction(it, title, description, share, url) })

    override fun run() {
        action(module)
    }
}
