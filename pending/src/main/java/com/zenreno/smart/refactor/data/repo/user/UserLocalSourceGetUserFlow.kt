/*
 * Turns the stored user info into a stream of LoginResponse values. The current value is sent once
 * at start, and sent again whenever storage reports a change to user_info_s_v2, until the producer
 * closes and the listener is removed.
 */
package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.smart.react.module.MultiCaseFunction2
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.storage.RREncryptedMMKVStorage.OnChangeListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import app.crypto3.ListBiFunction

internal suspend fun UserLocalSource.userFlowBody(scope: ProducerScope<LoginResponse?>) {
    val listener = OnChangeListener { key ->
        if (key == "user_info_s_v2") {
            // send suspends, so the callback launches a coroutine in the producer scope rather
            // than sending directly.
            scope.launch {
                sendUserInfo(scope)
            }
        }
    }
    // Registers the listener for changes of the stored user info
    storage.listeners.compute(
        "user_info_s_v2",
        ListBiFunction(MultiCaseFunction2(listener, 7), 1)
    )
    // Registration comes before the first send, so a change made in between still leads to a later
    // send.
    sendUserInfo(scope)
    // This suspends until the channel closes or the collector cancels; removal needs the same
    // listener instance.
    scope.awaitClose {
        storage.removeOnChangeListener("user_info_s_v2", listener)
    }
}
