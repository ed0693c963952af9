/*
 * The outcome of joining the device AP: a network result or a fail reason.
 */
package com.zenreno.smart.refactor.data.repo.ap

data class ConnectDeviceApResult(
    val requestWifiResult: ModernRequestWifiResult? = null,
    val failReason: String? = null,
)
