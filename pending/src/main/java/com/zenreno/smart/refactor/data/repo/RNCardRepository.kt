package com.zenreno.smart.refactor.data.repo

import android.graphics.Rect
import com.facebook.react.bridge.Promise
import com.zenreno.smart.react.MultiPluginListCallback
import com.zenreno.smart.react.ResultPromiseCallback
import com.zenreno.smart.react.RoomResultCallback
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.scene.SceneRepository
import com.zenreno.smart.refactor.ui.devices.UIDeviceBean
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo
import kotlinx.coroutines.internal.OooO0o_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class RNCardRepository(
    val workerRepository: RnCardPluginFileRepo,
    val sceneRepository: SceneRepository,
    val homeRepository: HomeRepositoryV2,
    val deviceRepository: DeviceRepository,
    devicesUseCase: DevicesUseCase,
    val scope: OooO0o_2
) {
    /**
     * Starts empty, so findDevice returns null until a list is assigned.
     */
    var devices: List<UIDeviceBean> = emptyList()
    /**
     * Stays a zero-size Rect until bounds are assigned.
     */
    var bounds: Rect = Rect(0, 0, 0, 0)

    fun executeScene(id: Long, promise: ResultPromiseCallback) {
        // Returns right away; the outcome is delivered later through promise.
        scope.launch {
            executeSceneBlock(id, promise)
        }
    }

    fun fetchScenes(duid: String, promise: Promise, callback: MultiPluginListCallback) {
        scope.launch {
            fetchScenesBlock(duid, callback, promise)
        }
    }

    fun findDevice(duid: String): UIDeviceBean? {
        // Compares against device.duid and returns the first match, so duplicate duids resolve to
        // the earlier entry.
        return this.devices.find { it.device.duid == duid }
    }

    suspend fun getDeviceDetailOnlyTransmission(duid: String): Result<Any?> {
        return this.deviceRepository.getDeviceDetailOnlyTransmission(duid)
    }

    fun getRoomList(resolvePromise: RoomResultCallback) {
        // Blocks the calling thread until getRoomListBlock finishes.
        runBlocking {
            getRoomListBlock(resolvePromise)
        }
    }

    suspend fun getDeviceRealData(duid: String): Any? {
        // With no current home, null is returned and the device source is never queried.
        val currentHomeOrNull = this.homeRepository.getCurrentHomeOrNull() ?: return null

        return this.deviceRepository.dataSource.getDeviceRealData(currentHomeOrNull.rrHomeId, duid)
    }

    fun getSceneOrdersPlain(id: String, resolve: RoomResultCallback) {
        // Blocks the calling thread until getSceneOrdersPlainBlock finishes.
        runBlocking {
            getSceneOrdersPlainBlock(id, resolve)
        }
    }
}
