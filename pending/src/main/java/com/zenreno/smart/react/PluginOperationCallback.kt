/*
 * Receives SDK results for two plugin operations, and the constructor used fixes the mode. Mode 0
 * handles unbinding a device and answers either a JavaScript promise or, when none is given, the
 * native activity. Mode 1 applies a rename. The stored argument holds the promise in mode 0 and
 * the new name in mode 1, and it is cast back according to mode.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import com.zenreno.smart.R
import com.zenreno.smart.refactor.ui.plugins.modules.PluginLogger
import com.zenreno.smart.sdk.EventBusHolder
import com.zenreno.smart.sdk.SdkManager
import com.zenreno.smart.sdk.SdkResultCallback
import com.zenreno.smart.service.JobService
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.utils.ToastUtils
import events.DeviceEvent
import kotlinx.coroutines.launch

/**
 * Mode 0 handles the result of unbinding a device, mode 1 applies a new device name.
 */
class PluginOperationCallback : SdkResultCallback {
    val module: PluginSDKModule
    /**
     * This can be null only through the first constructor. The promise-less unbind path and the
     * rename path both need it set.
     */
    val activity: RNActivity?
    val argument: Any?
    val mode: Int

    constructor(module: PluginSDKModule, promise: Promise?, activity: RNActivity?) : super() {
        this.mode = 0
        this.module = module
        this.argument = promise
        this.activity = activity
    }

    constructor(activity: RNActivity, argument: String, module: PluginSDKModule) : super() {
        this.mode = 1
        this.module = module
        this.argument = argument
        this.activity = activity
    }

    public override fun onError(code: String, errorMessage: String) {
        when (mode) {
            0 -> {
                // With a promise, the error goes back to JavaScript unchanged. Without one, the
                // progress indicator is hidden and a fixed deletion-failure tip is shown.
                if (argument != null) {
                    (argument as Promise).reject(code, errorMessage)
                } else {
                    LogUtils.hideProgress()
                    PluginLogger.log("RRPluginSDK","fail: $code")
                    ToastUtils.showFailure(activity, R.string.rr_rn_devices_delete_message_tip)
                }
            }
            else -> {
                LogUtils.hideProgress()
                PluginLogger.log("RRPluginSDK","fail: $code")
                // Rename failures show a message looked up from the error code rather than a fixed
                // string.
                ToastUtils.showFailureText(activity, LogUtils.getErrorMessage(code))
            }
        }
    }

    public override fun onSuccess() {
        when (mode) {
            0 -> {
                // The unbound hook is launched as a coroutine on the module, so it is not awaited
                // before the promise resolves or the activity finishes.
                module.launch { module.onDeviceUnbound() }
                if (argument != null) {
                    (argument as Promise).resolve("success")
                } else {
                    // Without a promise, the unbind came from the native screen, so the saved info
                    // is cleared and the activity is closed.
                    module.saveInfo(null)
                    LogUtils.hideProgress()
                    activity!!.finish()
                }
            }
            else -> {
                LogUtils.hideProgress()
                // The new name is written to both the activity's current device and the module's
                // device before the job, the event and the module notification go out, so those
                // all see the updated name.
                activity!!.currentDevice!!.name = argument as String
                module.mDevice!!.name = argument
                JobService.enqueue(activity, 102, null)
                val eventBean = DeviceEvent()
                eventBean.did = module.mDevice!!.did
                eventBean.type = 4
                EventBusHolder.eventBus?.OooO0Oo(eventBean)
                module.notifyDevice(module.mDevice!!.did, argument)
                SdkManager.getInstance().deviceUpdated.OooOO0O(true)
                ToastUtils.showSuccess(activity, R.string.migrate_success)
            }
        }
    }
}
