/*
 * Turns a home's device records into UI device beans, one per input device, each carrying its
 * product category, IoT product, scenes and paired devices. Lookup maps by duid and by product id
 * are built once, before the per-device loop. Missing categories or IoT products fall back to
 * their DEFAULT values, and the finished list is sorted with SortComparator.
 */
package com.zenreno.smart.refactor.usecase

import app.support.SortComparator
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.refactor.data.models.IotProductEntity
import com.zenreno.smart.refactor.data.models.ProductAndCategory
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.extensions.parseStringList
import com.zenreno.smart.refactor.ui.devices.UIDeviceBean
import logging.Logger2

internal fun DevicesUseCase.buildAllDeviceFlow(
    devices: List<RRDeviceBeanV2>,
    productCategories: List<ProductAndCategory>,
    iotProducts: List<IotProductEntity>,
    sceneMap: Map<String, List<Scene>>
): List<UIDeviceBean> {
    Logger2.log("DevicesUseCase", "getAllDeviceFlow changed")

    // If two records share a duid, associateBy keeps the last one, so pair lookups resolve to that
    // record.
    val deviceByDuid = devices.associateBy { it.duid }
    val categoryByProductId =
        productCategories.associateBy { it.product.productId }

    return devices.map { device ->

        val pairDuids =
            parseStringList(device.pairWithList) ?: emptyList()

        // Drops pair duids not found in this list, self-references and repeats; for example, [A,
        // self, A, X] with X absent yields [A].
        val pairedDevices = pairDuids
            .mapNotNull { deviceByDuid[it] }
            .filter { it.duid != device.duid }
            .distinctBy { it.duid }

        val parentCategory =
            categoryByProductId[device.productId] ?: ProductAndCategory.DEFAULT

        val iotProduct =
            iotProducts.find { it.productId == device.productId }
                ?: IotProductEntity.DEFAULT

        val scenes = sceneMap[device.duid] ?: emptyList()

        val allDevices = pairedDevices.buildDeviceList(categoryByProductId)

        UIDeviceBean(
            device = device,
            category = parentCategory,
            iotProduct = iotProduct,
            scenes = scenes,
            pairedDevices = pairedDevices,
            allDevices = allDevices,
        )
    }.sortedWith(SortComparator(28))
}
