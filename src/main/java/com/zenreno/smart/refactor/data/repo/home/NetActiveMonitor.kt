/*
 * Turns ConnectivityManager default-network callbacks into a cold flow of booleans. Each collector
 * registers its own callback and unregisters it when collection stops.
 */
package com.zenreno.smart.refactor.data.repo.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device has an active network: emits the current state first, then every change of
 * the default network.
 */
class NetActiveMonitor(context: Context) {
    private val connectivity = context.applicationContext.getSystemService(ConnectivityManager::class.java)

    val netActive: Flow<Boolean> = callbackFlow {
        // The first value is read directly, so a collector gets a state before any callback fires.
        trySend(isActive())
        val manager = connectivity
        // Without a ConnectivityManager the flow emits only that first value and then stays open
        // until it is cancelled.
        if (manager == null) {
            awaitClose { }
            return@callbackFlow
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // On loss the active network is read again, since another network may still be
                // active. distinctUntilChanged then drops repeats, such as a true that follows a
                // true.
                trySend(isActive())
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun isActive(): Boolean = connectivity?.activeNetwork != null
}
