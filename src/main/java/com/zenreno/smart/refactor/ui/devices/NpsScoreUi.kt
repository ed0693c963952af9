/*
 * Display data for an NPS prompt about one device.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.data.models.NpsStatus

data class NpsScoreUi(
    val npsId: Int,
    val productId: String,
    val productName: String,
    val deviceId: String,
    val devicePicture: String,
    val score: Int,
    val reason: String,
    val status: NpsStatus,
    val popupOnce: Boolean
) {
    /**
     * A score of 5 counts as low; 6 does not.
     */
    val isLowScore get() = score <= 5
    /**
     * Needs both an INVALID status and popupOnce false.
     */
    val isInvalid get() = !popupOnce && status == NpsStatus.INVALID
}
