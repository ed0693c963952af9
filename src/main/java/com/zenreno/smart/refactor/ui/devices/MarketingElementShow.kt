/*
 * On display of a marketing element, logs it, calls showDialogStart with popup or banner, raises
 * the element's count through marketingUseCase, and then tracks a show event.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.viewModelScope
import app.marketing.UIMarketingBean
import com.zenreno.smart.sdk.track.TrackHelper
import kotlinx.coroutines.launch
import app.logging.Logger2

fun DevicesViewModelV2.onMarketingElementShow(mb: UIMarketingBean) {
    viewModelScope.launch {
        Logger2.i("DevicesViewModel", "onMarketingBannerShow $mb")

        // Only the exact type "POPUP" gives popup. Any other value, such as "popup", gives banner.
        val dialogType = if (mb.type == "POPUP") "popup" else "banner"
        showDialogStart(dialogType)
        marketingUseCase.increaseMarketingCount(mb.id)
        TrackHelper.trackActProps(
            "MarketingShow",
            "Marketing_Click_banner_show",
            hashMapOf(
                "type" to mb.type,
                "id" to mb.id.toString(),
                "page" to "Device"
            ),
            true
        )
    }
}
