/*
 * Pushes the result of load, null included, into the flow's channel; send suspends until the
 * channel accepts it.
 */
package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun UserLocalSource.sendUserInfo(channel: ProducerScope<LoginResponse?>) {
    val loginResponse = load()
    channel.send(loginResponse)
}
