/*
 * Orders device beans by a rank per duid: type 0 reads the fragment's cardHolderMap, with missing
 * ids ranked 0, while other types read order from a DeviceSortEntity list, with missing ids ranked
 * -1.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.data.models.DeviceSortEntity

class DeviceOrderComparator(val comparator: Any, val type: Int) : Comparator<UIDeviceBean> {
    override fun compare(o1: UIDeviceBean, o2: UIDeviceBean): Int {
        return when(type) {
            0 -> {
                val fragment = comparator as DevicesFragmentV2
                val caching = fragment.cardHolderMap
                compareValues(caching[o1.device.duid] ?: 0, caching[o2.device.duid] ?: 0)
            }
            else -> {
                val fixArray = comparator as List<DeviceSortEntity>
                compareValues(fixArray.find { it.did == o1.device.duid }?.order ?: -1, fixArray.find { it.did == o2.device.duid }?.order ?: -1)
            }
        }
    }
}
