/*
 * Suspends until the user finishes the animation, returning the value received on the channel.
 */
package com.zenreno.smart.refactor.ui.splash

import kotlinx.coroutines.channels.Channel

internal suspend fun awaitAnimCompleteByUser(animCompleteByUser: Channel<Boolean>): Boolean {
    return animCompleteByUser.receive()
}
