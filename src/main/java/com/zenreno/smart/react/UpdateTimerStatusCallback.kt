/*
 * Runs a two-stage timer toggle against the SDK. The first constructor builds the fetch stage
 * (type 1), which gets the timer list and looks up the timer by id. If the timer's enabled flag
 * differs from the requested status, it flips the flag and calls updateTimer with a new instance
 * from the second constructor (type 0). That second instance is the update stage, and it reports
 * the result through the same React callback. The two constructors differ only in parameter order,
 * and that order picks the stage. Both stages log through CryptoExecutor and build their error
 * argument with pluginModule.getError.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Callback
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.TimerBean
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor

/**
 * callback of requesting timers and updating timer
 */
class UpdateTimerStatusCallback : IResultDataCallback<Any?> {
    // 1: callback of requesting timers, 0: callback of updating timer
    private val callbackType: Int
    private val timerId: String
    private val status: Int
    private val pluginModule: PluginSDKModule
    private val callback: Callback

    constructor(timerId: String, status: Int, pluginModule: PluginSDKModule, callback: Callback) {
        callbackType = 1
        this.timerId = timerId
        this.status = status
        this.pluginModule = pluginModule
        this.callback = callback
    }

    constructor(timerId: String, status: Int, callback: Callback, pluginModule: PluginSDKModule) {
        callbackType = 0
        this.timerId = timerId
        this.status = status
        this.callback = callback
        this.pluginModule = pluginModule
    }

    override fun onError(code: String, message: String) {
        when (callbackType) {
            0 -> {
                CryptoExecutor.submitOp5(
                    "RRPluginSDK",
                    "[timer] updateTimerStatus updateTimer onError, timerId=" + timerId + ", code=" + code + ", message=" + message
                )

                // An update-stage error passes false plus the error object built from code and
                // message.
                callback.invoke(false,pluginModule.getError(code,message))
            }
            else -> {
                CryptoExecutor.submitOp5(
                    "RRPluginSDK",
                    "[timer] updateTimerStatus getTimers onError, code=" + code + ", message=" + message
                )
                CryptoExecutor.submitOp1(
                    "RRPluginSDK",
                    "get timers fial: "+code
                )
                callback.invoke(false,pluginModule.getError(code,message))
            }
        }
    }

    override fun onSuccess(data: Any?) {
        when (callbackType) {
            0 -> {
                // timer status update success
                CryptoExecutor.submitOp4(
                    "RRPluginSDK",
                    "[timer] updateTimerStatus updateTimer onSuccess, timerId=$timerId, status=$status"
                )
                // Success passes only true, with no error argument.
                callback.invoke(true)
            }

            else -> {
                // List<TimerBean>
                val mList = (data as ApiReturn<*>?)?.result as List<TimerBean>?
                var targetTimer: TimerBean? = null
                if (mList != null && mList.isNotEmpty()) {
                    for (timer in mList) {
                        if (timer.id == timerId) {
                            targetTimer = timer
                            break
                        }
                    }
                    // update timer status
                    if (targetTimer != null) {
                        // Status 0 requests disabled and any other value requests enabled. For
                        // example, status 1 with isEnabled false flips the flag to true. Status 1
                        // with isEnabled true clears targetTimer instead, so no update is sent.
                        if (targetTimer.isEnabled == (status == 0)) {
                            targetTimer.isEnabled = status != 0
                        } else {
                            // keep the same timer status, do nothing
                            targetTimer = null
                        }
                    }
                }
                CryptoExecutor.submitOp4(
                    "RRPluginSDK",
                    "[timer] updateTimerStatus getTimers onSuccess, timerId=$timerId, targetFound=${targetTimer != null}, timerCount=${mList?.size}"
                )
                // requesting timers --> update given timer
                if (targetTimer != null) {
                    // mDevice is force-unwrapped, so a null device throws here before any callback
                    // is invoked.
                    RRHomeSdk.newTimerManagerInstance().updateTimer(
                        pluginModule.mDevice!!.duid,
                        targetTimer,
                        UpdateTimerStatusCallback(timerId, status,callback,pluginModule) as IResultDataCallback<ApiReturn<String>>
                    )
                } else {
                    // do not have such timer
                    CryptoExecutor.submitOp5(
                        "RRPluginSDK",
                        "[timer] updateTimerStatus target timer not found, callback(false), timerId=$timerId"
                    )
                    // Reached both when the id is missing and when the timer already has the
                    // requested state, so an already-matching timer also reports false.
                    callback.invoke(false)
                }
            }
        }
    }

}
