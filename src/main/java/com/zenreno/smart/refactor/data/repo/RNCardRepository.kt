/*
 * Serves React Native card requests for scenes, rooms and devices. Methods that take callbacks
 * either launch on scope and return at once, or block the caller with runBlocking. In both cases
 * they hand off to suspend *Block helpers, which turn repository Results into callback or promise
 * calls. Device lookups use either the devices list or the current home from homeRepository. When
 * there is no current home, the room and scene-order requests report error code "-1" to their
 * callback.
 */
package com.zenreno.smart.refactor.data.repo

import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import android.graphics.Rect
import com.facebook.react.bridge.Promise
import com.zenreno.smart.react.MultiPluginListCallback
import com.zenreno.smart.react.ResultPromiseCallback
import com.zenreno.smart.react.RoomResultCallback
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.scene.SceneRepository
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.zenreno.RRException
import com.zenreno.internal.common.network.api.ISceneApiPlain
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.sdk.DeviceManager
import app.home.SceneApiHolder

class RNCardRepository(
    val workerRepository: RnCardPluginFileRepo,
    val sceneRepository: SceneRepository,
    val homeRepository: HomeRepositoryV2,
    val deviceRepository: DeviceRepository,
    devicesUseCase: DevicesUseCase,
    val scope: CoroutineScope
) {
    /**
     * findDevice searches this list; it starts empty and no method here assigns it.
     */
    var devices: List<DeviceItem> = emptyList()
    var bounds: Rect = Rect(0, 0, 0, 0)

    /**
     * Returns immediately; the callback runs later from the launched coroutine with a success or
     * an RRException failure.
     */
    fun executeScene(id: Long, promise: ResultPromiseCallback) {
        scope.launch {
            executeSceneBlock(id, promise)
        }
    }

    /**
     * On success callback receives the scene list; on failure promise is rejected with code
     * "-1001".
     */
    fun fetchScenes(duid: String, promise: Promise, callback: MultiPluginListCallback) {
        scope.launch {
            fetchScenesBlock(duid, callback, promise)
        }
    }

    fun findDevice(duid: String): DeviceItem? {
        return this.devices.find { it.device.duid == duid }
    }

    suspend fun getDeviceDetailOnlyTransmission(duid: String): Result<Any?> {
        return this.deviceRepository.getDeviceDetailOnlyTransmission(duid)
    }

    fun getRoomList(resolvePromise: RoomResultCallback<ApiReturn<MutableList<RoomBean>>>) {
        // Blocks the calling thread until getRoomListBlock returns.
        runBlocking {
            getRoomListBlock(resolvePromise)
        }
    }

    suspend fun getDeviceRealData(duid: String): RRDeviceBeanV2? {
        // Returns null when no home is current; otherwise the device row is looked up by that
        // home's id together with duid.
        val currentHomeOrNull = this.homeRepository.getCurrentHomeOrNull() ?: return null

        return this.deviceRepository.deviceDao.getDevice(currentHomeOrNull.rrHomeId, duid)
    }

    fun getSceneOrdersPlain(id: String?, resolve: RoomResultCallback<String>) {
        runBlocking {
            getSceneOrdersPlainBlock(id, resolve)
        }
    }

    suspend fun fetchScenesBlock(
        duid: String,
        consumer: ((List<Scene>) -> Any?)?,
        promise: Promise?
    ) {
        sceneRepository.getScenesByDevice(duid).apply {
            // Only one branch runs for a given Result; a null consumer or promise means that
            // outcome is dropped without notice.
            if (isSuccess) onSuccess { consumer?.invoke(it) }
            if (isFailure) onFailure { promise?.reject("-1001", "syncSmartScenes error") }
        }
    }

    suspend fun executeSceneBlock(scentId: Long, callback: ((Result<Unit>) -> Any?)?) {
        sceneRepository.executeScene(scentId).also {
            // Callers never receive the raw error: it is wrapped in RRException before being
            // passed on.
            if (it.isSuccess) callback?.invoke(Result.success(Unit))
            it.exceptionOrNull()?.let { err ->
                callback?.invoke(Result.failure(RRException(err)))
            }
        }
    }


     suspend fun getRoomListBlock(callback: IResultDataCallback<ApiReturn<MutableList<RoomBean>>>) {
        // DeviceManager takes the home id as a string, e.g. home 42 is looked up as "42".
        homeRepository.getCurrentHomeOrNull()?.let { currentHome ->
            DeviceManager.getHome(currentHome.rrHomeId.toString()).getRoomList(callback)
        }?: run {
            callback.onError("-1", "current home is null")
        }

    }

     suspend fun getSceneOrdersPlainBlock(
        duids: String?,
        callback: IResultDataCallback<String>
    ) {
        homeRepository.getCurrentHomeOrNull()?.let { currentHome ->
            val sceneApiHolder = SceneApiHolder(2)
            // A current home whose id is 0 makes require throw IllegalArgumentException, and the
            // callback is never called.
            require(currentHome.rrHomeId != 0L)
            // duids may be null and is passed through unchanged; the scene-order response or error
            // reaches the callback through the holder's enqueue.
            sceneApiHolder.enqueue(
                (sceneApiHolder.sceneApi as ISceneApiPlain).getSceneOrder(
                    currentHome.rrHomeId,
                    duids
                ),
                callback, true
            )
        }?: run {
            callback.onError("-1", "home is null")
        }

    }
}
