/*
 * Sends true on the channel, resuming a caller that is waiting in awaitAnimCompleteByUser.
 */
package com.zenreno.smart.refactor.ui.splash

import kotlinx.coroutines.channels.Channel

internal suspend fun sendAnimCompleteByUser(channel: Channel<Boolean>) {
    channel.send(true)
}
