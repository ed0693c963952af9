/*
 * Toggles one timer of the module's device. When the timer fetch succeeds, it finds the timer with
 * the given id, sets its enabled flag from targetState and sends the update through a
 * PluginResultCallback. Otherwise it answers the React callback with false.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Callback
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.api.ITimerManager
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.TimerBean
import com.zenreno.smart.refactor.ui.plugins.modules.PluginLogger

class TimerToggleCallback(val module: PluginSDKModule, val timerId: String, val callback: Callback, val targetState: Int) :
    IResultDataCallback {
    override fun onError(code: String, errorMessage: String) {
        PluginLogger.log("RRPluginSDK","get timers fial: $code")
        callback.invoke(false, module.getError(code, errorMessage))

    }

    override fun onSuccess(data: Any?) {
        // The result field of the ApiReturn is taken as the timer list. Null data or a null result
        // leaves ds null, and the callback then gets false.
        val ds: List<TimerBean>? = (data as ApiReturn<*>?)?.result as List<TimerBean>?
        var usedBean: TimerBean? = null
        if (ds != null) {
            // only the first timer with the id is considered
            for (bean in ds) {
                if (bean.id == timerId) {
                    // A timer changes only when it is in the opposite state: targetState 0
                    // disables and any other value enables. Example: targetState 1 with isEnabled
                    // false sets it true and sends it. If it was already true, usedBean stays null
                    // and the callback gets false.
                    if (bean.isEnabled == (targetState == 0)) {
                        bean.isEnabled = targetState != 0
                        usedBean = bean
                    }
                    break
                }
            }
        }
        if (usedBean != null) {
            val manager: ITimerManager = RRHomeSdk.newTimerManagerInstance()
            manager.updateTimer(module.mDevice!!.did, usedBean, PluginResultCallback(callback, module, 3))
        } else {
            callback.invoke(false)
        }
    }
}
