package com.zenreno.internal.common.activator

/** Result head of one activation poll: the server's result code and the activated device's serial. */
data class ActiveResultHead(
    val code: Int,
    val sn: String?,
)

/** One answer of the activation poll (IDeviceActivatorManager2.focusQueryDeviceActive). */
data class ActiveQueryResult(
    val head: ActiveResultHead,
)
