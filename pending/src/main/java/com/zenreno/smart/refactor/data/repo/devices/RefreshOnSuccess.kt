package com.zenreno.smart.refactor.data.repo.devices

import com.alibaba.fastjson.JSON
import com.zenreno.sdk.bean.HomeDetailBean
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.toIotProduct
import com.zenreno.smart.refactor.data.models.toRRDeviceBean
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.track.TrackHelper
import kotlinx.coroutines.CancellableContinuation
import logging.Logger2
import kotlin.coroutines.resume

/**
 * Converts the home detail into stored devices and products, writes the raw detail to a per-user
 * file, and resumes cont with the owned plus received device count.
 */
private suspend fun DeviceRepository.refreshOnSuccess(
    data: HomeDetailBean,
    rrHome: RRHome,
    cont: CancellableContinuation<Int>,
) {
    val ownedRRDevices = data.devices
        .orEmpty()
        .map {
            Logger2.debug(
                "DeviceRepository",
                "refresh item ${it.duid} ${it.name} ${it.productBean?.model} ${it.isOnline} ${it.deviceStatus}"
            )
            it.toRRDeviceBean(
                rrHome.rrHomeId,
                data.devicesJsonMap[it.duid]?.toJSONString(),
            )
        }
        .toTypedArray()
    val sharedRRDevices = data.receivedDevices
        .orEmpty()
        .map {
            Logger2.debug(
                "DeviceRepository",
                "refresh share item ${it.duid} ${it.name} ${it.productBean?.model} ${it.isOnline} ${it.deviceStatus}"
            )
            it.toRRDeviceBean(
                rrHome.rrHomeId,
                data.receivedDevicesJsonMap[it.duid]?.toJSONString(),
            )
        }
        .toTypedArray()

    // The tracking event is sent only while pending is false. It is set here and never cleared in
    // this function, so later refreshes skip it.
    if (!pending) {
        pending = true
        TrackHelper.trackActProps(
            "AppdeviceList",
            "AppdeviceListDetail",
            hashMapOf<String, Any>(
                "productModel" to arrayListOf<String>().apply {
                    ownedRRDevices.forEach {
                        val state = if (it.online) "onLine" else "offLine"
                        val share = if (it.received) "share" else "noShare"
                        // Each entry reads like "model.onLine.noShare".
                        add("${it.model}.${state}.${share}")
                    }
                    sharedRRDevices.forEach {
                        val state = if (it.online) "onLine" else "offLine"
                        val share = if (it.received) "share" else "noShare"
                        add("${it.model}.${state}.${share}")
                    }
                }
            ),
            true
        )
    }

    deviceDao.refreshDevices(rrHome.rrHomeId, *ownedRRDevices, *sharedRRDevices)

    // productJsonList is read by the same index as products, so it needs an entry for every
    // product, in the same order.
    val products = data.products.orEmpty().mapIndexed { index, item ->
        item.toIotProduct(rrHome.rrHomeId, data.productJsonList[index].toJSONString())
    }
    // An empty product list leaves the stored products untouched instead of clearing them.
    if (products.isNotEmpty()) {
        productDao.clearAndSaveIotProduct(rrHome.rrHomeId, products)
    }

    // The cache file is keyed by user and home, so nothing is written when no user is signed in.
    val uid = userRepository.currentUserOrNull()?.uid
    if (uid != null) {
        val json = JSON.toJSONString(data)
        localDeviceStore.getHomeDevicesFile(uid, rrHome.rrHomeId).apply {
            // The parent directory is created first so writeText does not fail on the first write.
            parentFile?.mkdirs()
            writeText(json)
        }
    }

    (data.devices.orEmpty().map { it.duid }
            + data.receivedDevices.orEmpty().map { it.duid })
        .toTypedArray()
        .forEach {
            // fetch each device and register the repository's listener on it
            DeviceManager.getDevice(it)
            DeviceManager.addDeviceListener(it, deviceListener)
        }

    // For example, 3 owned and 2 received devices resume with 5. A null list counts as 0.
    cont.resume((data.devices?.size ?: 0) + (data.receivedDevices?.size ?: 0))
}
