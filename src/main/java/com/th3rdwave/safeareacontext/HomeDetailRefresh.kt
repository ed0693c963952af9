@file:JvmName("HomeDetailRefresh")

package com.th3rdwave.safeareacontext

import com.zenreno.internal.common.bean.DeviceRespBean
import com.zenreno.sdk.bean.HomeDetailBean2
import com.zenreno.sdk.bean.refactor.toProductBean
import com.zenreno.sdk.bean.toDeviceRespBean
import mqtt.dedup.DeviceCache
import mqtt.dedup.ProductCache

/**
 * Puts a freshly fetched home into the SDK caches: its products first, then its own and received
 * devices, so every device finds its product.
 */
fun refreshHomeDetail(detail: HomeDetailBean2) {
    val products = ProductCache.getInstance().products
    for (product in detail.products) {
        products[product.id] = product.toProductBean()
    }
    val rawList = ArrayList<DeviceRespBean>(detail.devices.size + detail.receivedDevices.size)
    detail.devices.mapTo(rawList) { it.toDeviceRespBean() }
    detail.receivedDevices.mapTo(rawList) { it.toDeviceRespBean() }
    DeviceCache.getInstance()?.updateDeviceCache(rawList)
}
