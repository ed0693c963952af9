/*
 * Decides whether a reconnect request goes on to the wrapped callback. retry does nothing while
 * running is false. If NetworkState reports no connection, it clears handler and posts message 3
 * after 30 seconds. If OooO00o_2.o00oO0o is false, it posts message 2 after 60 seconds. Only when
 * both checks pass does it call callback.retry. Building the object also adds a
 * ConnectivityListener to ReceiverRegistry's shared listeners map.
 */
package com.zenreno.internal.common.mqtt

import android.app.Application
import android.content.Context
import common.NetworkState
import core.ReceiverRegistry
import kotlin.reflect.full.OooO00o_2
import logging.Logger

internal class ReconnectManager(
    context: Application,
    private val callback: IReconnectCallback
) : IReconnectCallback {

    private val context: Context = context

    private val handler = ReconnectHandler(this)

    init {
        val listener = ConnectivityListener(this)
        val registry = ReceiverRegistry.instance
        // Other code also uses the registry's listeners map, so the write is made while holding a
        // lock on that map.
        synchronized(registry.listeners) {
            registry.listeners.put(listener, "")
        }
    }

    var running = false

    override fun retry() {
        Logger.i("ReconnectManager", "retry, running: $running")
        if (!running) return
        val isForeground = OooO00o_2.o00oO0o

        val networkAvailable = NetworkState.isConnected
        if (!networkAvailable) {
            Logger.i("MobileStatusCheck", "networkAvailable: false")
        }
        // no network: try again later
        if (!networkAvailable) {
            handler.clearFuture()
            handler.sendEmptyMessageDelayed(3, 30000L)
            return
        }

        // in the background: wait before reconnecting
        if (!isForeground) {
            handler.clearFuture()
            handler.sendEmptyMessageDelayed(2, 60000L)
            return
        }
        callback.retry()
    }

}
