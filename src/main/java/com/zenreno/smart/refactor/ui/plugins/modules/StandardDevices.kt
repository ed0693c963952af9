package com.zenreno.smart.refactor.ui.plugins.modules

import android.os.Bundle
import com.zenreno.smart.refactor.data.models.ProductEntity
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import kotlinx.coroutines.flow.first

/**
 * The current home's devices as the assistant's JS methods list them (getConnectedRawProductModels,
 * getDeviceListInfo). With awaitRefresh the list is read only after a running device refresh has
 * finished.
 */
internal suspend fun DevicesUseCase.getStandardDevices(awaitRefresh: Boolean = false): StandardDevices {
    if (awaitRefresh) {
        refreshing.first { !it }
    }
    return StandardDevices(observeDevices().first())
}

internal class StandardDevices(val value: List<DeviceItem>)

/** A device that has been activated (bound) at some time. */
internal val DeviceItem.activeTime: Boolean get() = device.activeTime > 0L

internal val DeviceItem.productResponse: ProductEntity? get() = product

internal val ProductEntity.modelName: String get() = model

internal fun DeviceItem.getDeviceName(): String = device.name

internal fun DeviceItem.getModelNumber(): String = device.model

internal fun DeviceItem.getOnline(): Boolean = device.online

/**
 * One entry of getDeviceListInfo; controlType 0 is a remote control, 1 the app.
 */
data class DeviceListInfo(
    val deviceName: String,
    val modelNumber: String,
    val controlType: Int,
    val online: Boolean,
) {
    /** The entry as the JS bridge carries it (Arguments.fromList takes Bundles, not objects). */
    fun toBundle(): Bundle = Bundle().apply {
        putString("deviceName", deviceName)
        putString("modelNumber", modelNumber)
        putInt("controlType", controlType)
        putBoolean("online", online)
    }
}
