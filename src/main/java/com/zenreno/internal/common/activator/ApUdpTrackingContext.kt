/*
 * Immutable value of protocolVersion plus four nullable tracking fields; unlike its neighbours,
 * not an ApEvent.
 */
package com.zenreno.internal.common.activator

data class ApUdpTrackingContext(
    val protocolVersion: ConfigWifiProtocolVersion,
    val attemptId: String?,
    val model: String?,
    val pairTransimissionType: String?,
    val pairEntryType: String?
)
