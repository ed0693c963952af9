/*
 * Handles a click on a marketing element inside one coroutine. It logs the click, records a
 * snake-case click event, emits a JumpEvent when the element has a target, and then records a
 * second, camel-case click event.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.viewModelScope
import app.marketing.UIMarketingBean
import com.zenreno.smart.refactor.usecase.JumpInfo
import com.zenreno.smart.sdk.track.TrackHelper
import kotlinx.coroutines.launch
import app.logging.Logger2

fun DevicesViewModelV2.onMarketingElementClick(mb: UIMarketingBean) {
    viewModelScope.launch {
        Logger2.i("DevicesViewModel", "onMarketingBannerClick $mb")
        val trackId = mb.id
        val trackType = mb.type
        val trackJumpType = mb.jumpType
        val trackEntry = mb.entry
        // The id is turned into a string; type, jumpType and entry are passed as they are.
        TrackHelper.trackActProps(
            "marketing_click",
            "marketing_click",
            mapOf(
                "marketing_id" to trackId.toString(),
                "marketing_type" to trackType,
                "jump_type" to trackJumpType,
                "entry" to trackEntry
            ),
            true
        )
        val jumpInfo: JumpInfo? = mb.jumpInfo
        // An element without jumpInfo is still tracked but leads nowhere.
        if (jumpInfo != null) {
            sendEvent(JumpEvent(jumpInfo))
        }

        // Sent after the jump event, with the page fixed to Device.
        TrackHelper.trackActProps(
            "MarketingClicked",
            "Marketing_Click_banner",
            hashMapOf(
                "type" to mb.type,
                "id" to mb.id.toString(),
                "page" to "Device"
            ),
            true
        )
    }
}
