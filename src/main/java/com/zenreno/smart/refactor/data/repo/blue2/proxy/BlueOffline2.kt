/*
 * Pairs a device id with an offline flag, which defaults to true.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

data class BlueOffline2(
    val did: String,
    val offline: Boolean = true,
)
