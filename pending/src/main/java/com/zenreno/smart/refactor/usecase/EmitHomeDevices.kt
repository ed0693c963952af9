/*
 * Forwards a live list of UI device beans for one home to the collector. With no home it emits a
 * single empty list. Otherwise it combines the device, category, IoT product and scene streams, so
 * a change in any of them rebuilds the whole list through buildAllDeviceFlow. Scene records are
 * first combined with their order records and grouped per device by uiSceneFlow.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.ui.devices.UIDeviceBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import logging.Logger2

private suspend fun DevicesUseCase.emitHomeDevices(
    collector: FlowCollector<List<UIDeviceBean>>,
    home: RRHome?
) {
    Logger2.log("DevicesUseCase", "home changed ${home?.name}")

    val deviceFlow = if (home == null) {
        flowOf(emptyList<UIDeviceBean>())
    } else {
        val sceneFlow = kotlinx.coroutines.flow.OooOOO0_2.OooOOO0(
            sceneRepo.sceneDao
                .observeScenes(home.rrHomeId)
                .combine(
                    sceneRepo.sceneDao.observeSceneOrders(home.rrHomeId)
                ) { sceneEntities, orders ->
                    uiSceneFlow(sceneEntities, orders)
                }
        )

        val deviceFlow = deviceRepo.deviceDao.observeDevices(home.rrHomeId)

        combine(
            deviceFlow,
            productRepo.getProductAndCategoryListFlow(),
            productRepo.productDao.observeIotProducts(home.rrHomeId),
            sceneFlow
        ) { devices, categories, iotProductEntities, scenes ->
            buildAllDeviceFlow(
                devices,
                categories,
                iotProductEntities,
                scenes
            )
        }
    }
    // Suspends for as long as the chosen flow keeps emitting; in the no-home case it returns after
    // one emission.
    deviceFlow.collect {
        collector.emit(it)
    }
}
