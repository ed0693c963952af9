package com.zenreno.smart.activity

import androidx.viewpager2.widget.ViewPager2
import com.zenreno.smart.sdk.SdkGlobals
import event.ShareDevDotEvent

/** The share list's page: the tab shown (0 the devices the user owns, 1 those offered to the user); on the received tab its list of offers is asked for again. */
class SharePageCallback(private val activity: ShareDeviceListActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.tabType = position
        SdkGlobals.eventBus.post(ShareDevDotEvent(false))
    }
}
