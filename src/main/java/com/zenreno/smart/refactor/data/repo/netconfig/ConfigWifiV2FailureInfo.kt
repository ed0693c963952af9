/*
 * Carries a failed attempt's transmission stage number, failure reason text and optional
 * connection state.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

data class ConfigWifiV2FailureInfo(
    val transmissionStage: Int,
    val failureReason: String,
    val connectState: String?,
)
