/*
 * Whether a Wi-Fi network check passed, with a reason when it did not.
 */
package com.zenreno.smart.refactor.data.repo.ap

data class WifiNetworkVerificationResult(
    val success: Boolean,
    val failReason: String?,
)
