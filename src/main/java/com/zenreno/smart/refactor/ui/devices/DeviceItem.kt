/*
 * Bundles a device with its product, category, IoT product, scenes, paired devices and their
 * states for the device page, and derives display helpers from them. isSpecialDevice, pluginPicUrl
 * and supportsScene are getters, recomputed from the wrapped data on each read.
 */
package com.zenreno.smart.refactor.ui.devices

import app.device2.PairedDeviceState
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.refactor.data.models.IotProductEntity
import com.zenreno.smart.refactor.data.models.ProductAndCategory
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2

/**
 * # 界面设备实体
 *
 * - 为数据添加一些便捷的方法
 */
data class DeviceItem(
    val device: RRDeviceBeanV2,
    val productCategory: ProductAndCategory,
    val iotProduct: IotProductEntity,
    val deviceScenes: List<Scene>,
    val pairDevices: List<RRDeviceBeanV2>,
    val pairedDeviceStates: List<PairedDeviceState>
) {
    /**
     * Read once at construction and, as a body property, left out of equals and hashCode.
     */
    val product = productCategory.product


    /**
     * true for devices reporting isButchart() or isPoolRobot()
     */
    val isSpecialDevice get() = device.isButchart || device.isPoolRobot

    /**
     * plugin picture; robot vacuum cleaners use the picture with the dock
     */
    val pluginPicUrl: String? get() {
        val deviceCategory = productCategory.category.code
        val picture = device.getPicture(product)
        // Only the category code "robot.vacuum.cleaner" selects the dock picture; a missing
        // picture yields null either way.
        return when (deviceCategory) {
            "robot.vacuum.cleaner" -> picture?.pluginPicUrl?.pluginPicWithDock
            else -> picture?.pluginPicUrl?.pluginPic
        }
    }

    /**
     * ODM devices never support scenes, whatever supportScene reports.
     */
    val supportsScene: Boolean get() = !device.isODM && device.supportScene(productCategory)

    override fun toString(): String =
        "UIDeviceBean(device=$device, productCategory=$productCategory, iotProduct=$iotProduct, " +
            "deviceScenes=$deviceScenes, pairDevices=$pairDevices, pairedDeviceStates=$pairedDeviceStates)"
}

/** The name the device-page helpers use for the same item. */
typealias UIDeviceBean = DeviceItem
