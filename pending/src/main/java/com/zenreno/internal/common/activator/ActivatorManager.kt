/*
 * Keeps one shared request task and replaces it for each activator-token call, so only the latest
 * token request is held. Both token calls first check that a user is logged in, then cancel the
 * current task, start a new one and enqueue the API call with a result callback. onDestroy cancels
 * whatever task is current, and newActivator builds a DeviceActivator from the options.
 */
package com.zenreno.internal.common.activator

import account.AccountManager
import callback.TokenCallback
import com.zenreno.sdk.api.IDeviceActivator
import com.zenreno.sdk.api.IDeviceActivatorManager
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.api.config.ActivatorOptions
import request.RequestHelper

object ActivatorManager : IDeviceActivatorManager {

    /**
     * Each token call cancels this task before replacing it, so onDestroy only ever cancels the
     * most recent one.
     */
    private var currentTask = ActivatorTask(0)

    override fun getActivatorToken(homeId: String, callback: IResultDataCallback?) {
        // With no logged-in user the callback gets the same string as both error arguments, and no
        // task is cancelled or started.
        if (!AccountManager.getInstance().isUserLogin) {
            callback?.onError(
                "auth.err.no.auth.info",
                "auth.err.no.auth.info"
            )
            return
        }
        // Read before the task is replaced and passed to both the request and its callback.
        val regionCode = AccountManager.getInstance().rrUser.r.regionCode
        currentTask.cancel()
        currentTask = ActivatorTask(0)
        val resCallback = TokenCallback(
            callback,
            9,
            regionCode,
            false
        )
        currentTask.enqueue(
            currentTask.apiService.getActivatorToken(regionCode, homeId, RequestHelper.defaultParams()),
            resCallback,
            true
        )
    }

    override fun getActivatorTokens(model: String, homeId: String, callback: IResultDataCallback?) {
        if (!AccountManager.getInstance().isUserLogin) {
            callback?.onError(
                "auth.err.no.auth.info",
                "auth.err.no.auth.info"
            )
            return
        }
        currentTask.cancel()
        currentTask = ActivatorTask(0)
        val resCallback = TokensCallback(callback, 0)
        currentTask.enqueue(
            currentTask.apiService.getActivatorTokens(model, homeId, RequestHelper.defaultParams()),
            resCallback,
            true
        )
    }

    override fun newActivator(activatorOptions: ActivatorOptions): IDeviceActivator = DeviceActivator(activatorOptions)

    override fun onDestroy() {
        currentTask.cancel()
    }
}
