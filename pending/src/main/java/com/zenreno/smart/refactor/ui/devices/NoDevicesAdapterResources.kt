/*
 * Returns the three no-devices icons, choosing the region-specific set from the current user's
 * region each time it is invoked.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.R
import com.zenreno.smart.sdk.EventBusHelper
import account.UserManager

internal val NoDevicesAdapterResources: () -> IntArray = {
    val region = EventBusHelper.eventBus.let {
        UserManager.getInstance().getCurrentUser()?.region.orEmpty()
    }
    if (region.lowercase() == "cn") {
        intArrayOf(
            R.drawable.no_devices_icon_other_cn,
            R.drawable.no_devices_icon_robot_cn,
            R.drawable.no_devices_icon_cleaning_cn,
        )
    } else {
        intArrayOf(
            R.drawable.no_devices_icon_other,
            R.drawable.no_devices_icon_robot,
            R.drawable.no_devices_icon_cleaning,
        )
    }
}
