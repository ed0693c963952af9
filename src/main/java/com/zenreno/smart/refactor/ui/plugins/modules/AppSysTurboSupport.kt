package com.zenreno.smart.refactor.ui.plugins.modules

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.zenreno.smart.FixedInjectEntryPoint
import com.zenreno.smart.react.LaunchedInfoCallback
import com.zenreno.smart.refactor.usecase.NetworkHelper

/** The network monitor of the early entry point. */
internal fun FixedInjectEntryPoint.networkManager(): NetworkHelper = getNetworkHelper()

/** Whether the active network currently has usable internet. */
internal val NetworkHelper.isReachable: Boolean
    get() = connectedState.value

/** A queued plugin log line; its kind picks the level (0 debug, 1 info, 2-4 warn, else error). */
internal typealias LogTask = CryptoTask

/**
 * Settles a scan request: RESULT_OK with opt_code 0 resolves {data}; anything else rejects as
 * cancelled.
 */
internal class ResultCallback(private val promise: Promise) : LaunchedInfoCallback {
    override fun onLaunchResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("opt_code", -1) == 0) {
            val map = Arguments.createMap()
            map.putString("data", data.getStringExtra("data") ?: "")
            promise.resolve(map)
        } else {
            promise.reject("cancel", "scan cancelled")
        }
    }
}
