/*
 * Turbo module implementing NativeRRFileTurboModuleSpec. Its two spec methods only log the call
 * and its arguments under TAG.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.zenreno.smart.fbreact.NativeRRFileTurboModuleSpec
import app.logging.Logger

class RRFileTurboModule(reactContext: ReactApplicationContext) :
    NativeRRFileTurboModuleSpec(reactContext) {

    companion object {
        private const val TAG = "RRFileTurboModule"

    }

    /**
     * No-op listener hooks that React Native's NativeEventEmitter calls from JavaScript.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
    }

    override fun uploadLogsByApp(promise: Promise?) {
        Logger.i(TAG, "uploadLogsByApp")
    }

    override fun downloadFile(
        url: String?,
        fileName: String?,
        pluginType: String?,
        promise: Promise?
    ) {
        Logger.i(TAG, "downloadFile: [$url][$fileName][$pluginType]")
    }


}
