/*
 * One device's sort position, with its source tagged by a constant below.
 */
package com.zenreno.sdk.bean

class DeviceSortBean {
    companion object {
        const val DEVICE_SOURCE_ZENRENO = "RR"
        const val DEVICE_SOURCE_TUYA = "TUYA"
        const val DEVICE_SOURCE_THIRD = "THIRD_PARTY"
    }

    var did = ""
    var order = 0
    var source = ""
}
