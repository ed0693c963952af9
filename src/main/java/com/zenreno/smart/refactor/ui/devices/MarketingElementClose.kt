/*
 * Records a closed marketing element: it logs the close and sends two analytics events in turn
 * inside one coroutine. Nothing is emitted to the UI.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.viewModelScope
import app.marketing.UIMarketingBean
import com.zenreno.smart.sdk.track.TrackHelper
import kotlinx.coroutines.launch
import app.logging.Logger2

fun DevicesViewModelV2.onMarketingElementClose(mb: UIMarketingBean) {
    viewModelScope.launch {
        Logger2.i("DevicesViewModel", "onMarketingBannerSwipeClose $mb")

        val trackId = mb.id
        val trackType = mb.type
        val trackEntry = mb.entry
        // Unlike the click event, this one reports no jump type.
        TrackHelper.trackActProps(
            "marketing_close",
            "marketing_close",
            mapOf(
                "marketing_id" to trackId.toString(),
                "marketing_type" to trackType,
                "entry" to trackEntry
            ),
            true
        )
        // Uses the camel-case event naming, with the page fixed to Device.
        TrackHelper.trackActProps(
            "MarketingClosed",
            "Marketing_Click_banner_close",
            hashMapOf(
                "type" to mb.type,
                "id" to mb.id.toString(),
                "page" to "Device"
            ),
            true
        )
    }
}
