/*
 * Declares the single hook through which a reconnect attempt is requested.
 */
package com.zenreno.internal.common.mqtt

interface IReconnectCallback {
    fun onReconnect()
}
