package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.extensions.parseStringList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DevicesUseCase(
    private val deviceRepo: DeviceRepository,
    private val productRepo: ProductRepository
) {

    suspend fun getAllDeviceModel(rrHome: RRHome): Result<List<String>> {
        return runCatching {
            withContext(Dispatchers.IO) {
                // Devices with no model are dropped, and two devices of one model give one entry.
                deviceRepo.dataSource.getDevicesByHomeId(rrHome.rrHomeId).map { it.model }.filterNotNull().distinct()
            }
        }
    }

    suspend fun getAllDeviceProductRaw(rrHome: RRHome): Result<List<String>> {
        return runCatching {
            withContext(Dispatchers.IO) {
                buildList {
                    deviceRepo.dataSource.getDevicesByHomeId(rrHome.rrHomeId).forEach { device ->
                        val product = productRepo.getProduct(device.productId)
                        // One entry per device, so devices sharing a product repeat its JSON;
                        // devices without a product or jsonString add nothing.
                        product?.jsonString?.let { add(it) }
                    }
                }
            }
        }
    }

    suspend fun getDevice(rrHome: RRHome, duid: String): RRDeviceBeanV2? {
        return deviceRepo.dataSource.getDevicesByHomeId(rrHome.rrHomeId).firstOrNull { it.duid == duid }
    }

    private suspend fun getAssociatedDevicesByDuid(home: RRHome?, duid: String): List<RRDeviceBeanV2> {
        if (home == null) return emptyList()
        val all = deviceRepo.dataSource.getDevicesByHomeId(home.rrHomeId)

        // An unknown duid yields an empty list rather than a failure.
        val currentDevice = all.firstOrNull { it.duid == duid } ?: return emptyList()
        val currentDuid = currentDevice.duid

        // A pairWithList that parses to null counts as an empty set, so the device matches only
        // when another device lists its duid.
        val currentPairSet = (parseStringList(currentDevice.pairWithList) ?: emptyList()).toSet()
        val duides = ArrayList<RRDeviceBeanV2>()
        for (device in all) {
            // Skip the device itself; its own pair set would always intersect itself and make it
            // count as associated.
            if (device.duid == currentDuid) continue
            val pairSet = (parseStringList(device.pairWithList) ?: emptyList()).toSet()

            // Associated if either device lists the other, or both share a paired device
            val hasReciprocalRelation =
                pairSet.contains(currentDuid) ||
                        currentPairSet.contains(device.duid) ||
                        currentPairSet.intersect(pairSet).isNotEmpty()

            if (hasReciprocalRelation) {
                duides.add(device)
            }
        }
        return duides
    }

}
