/*
 * Serves the older activator API by fetching a home's network-config token from the activation
 * service on an IO coroutine and posting the result or error to the main thread.
 * getActivatorTokens reuses that single-token request and repackages its result as a container
 * bean. newActivator builds a DeviceActivator from the options without starting it. All requests
 * share one supervisor scope, so one failing request does not cancel the others.
 */
package com.zenreno.internal.common.activator

import android.os.Handler
import android.os.Looper
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IDeviceActivator
import com.zenreno.sdk.api.IDeviceActivatorManager
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.api.config.ActivatorOptions
import com.zenreno.sdk.bean.ActivationTokenBean
import com.zenreno.sdk.bean.ActivationTokenSimpleBean
import com.zenreno.sdk.bean.ActivationTokensContainerBean
import com.zenreno.internal.common.util.PosixTimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The older SDK's activator API (RRHomeSdk.getActivatorInstance) over the activation service
 * (RRHomeSdk.getActivatorManager): a home's network-config token, and activators that await a device.
 * Results reach the callbacks on the main thread.
 */
object ActivatorInstance : IDeviceActivatorManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val main = Handler(Looper.getMainLooper())

    override fun newActivator(options: ActivatorOptions): IDeviceActivator = DeviceActivator(options)

    override fun getActivatorToken(homeId: String, callback: IResultDataCallback<ActivationTokenBean>) {
        scope.launch {
            try {
                val tzId = ArgumentChecks.getTimeZoneId()
                // homeId.toLong() throws NumberFormatException for a non-numeric id such as "abc".
                // The catch below then reports it through onError with the code
                // "NumberFormatException".
                val response = RRHomeSdk.getActivatorManager().pollDeviceStatus(homeId.toLong(), ArgumentChecks.currentToken())
                // The single response is preferred, then the first entry of the list. If both are
                // null, the !! throws NullPointerException, and an empty list throws
                // NoSuchElementException; either one ends in onError.
                val token = response.response ?: response.responses!!.first()
                // The time zone id is passed on both as-is and converted to a POSIX zone string.
                val bean = ActivationTokenBean(token.s, token.t, token.r, tzId, PosixTimeZone.getPosixZone(tzId))
                main.post { callback.onSuccess(bean) }
            } catch (e: Exception) {
                // The error code is the exception's simple class name, and a null message becomes
                // an empty string.
                main.post { callback.onError(e.javaClass.simpleName, e.message.orEmpty()) }
            }
        }
    }

    override fun getActivatorTokens(homeId: String, did: String, callback: IResultDataCallback<ActivationTokensContainerBean>) {
        // The inner callbacks already run on the main thread, so the container is built and
        // delivered there without another post.
        getActivatorToken(homeId, object : IResultDataCallback<ActivationTokenBean> {
            override fun onSuccess(data: ActivationTokenBean) {
                callback.onSuccess(ActivationTokensContainerBean().apply {
                    // A missing s, t or r becomes an empty string in the container.
                    addToken(ActivationTokenSimpleBean(data.s.orEmpty(), data.t.orEmpty(), data.r.orEmpty()))
                    tz = data.tz
                    cst = data.cst
                })
            }

            override fun onError(code: String, errorMsg: String) = callback.onError(code, errorMsg)
        })
    }

    override fun onDestroy() {
        // Only the running requests are cancelled. The scope itself stays active, so later calls
        // still launch.
        scope.coroutineContext.cancelChildren()
    }
}
