/*
 * Orders BindResult items by ascending sortIndex, so a sort puts lower indexes first.
 */
package com.zenreno.smart.fragment

import device.BindResult

class DeviceComparator : Comparator<BindResult> {
    override fun compare(o1: BindResult, o2: BindResult): Int {
        return compareValues(o1.sortIndex, o2.sortIndex)
    }
}
