package com.zenreno.smart.refactor.data.repo

import com.facebook.react.bridge.Promise
import com.zenreno.RRException
import com.zenreno.internal.common.network.api.ISceneApiPlain
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.scene.SceneRepository
import com.zenreno.smart.sdk.DeviceManager
import app.home.SceneApiHolder

class RNCardRepository(
    private val sceneRepository: SceneRepository,
    private val homeRepository: HomeRepositoryV2
) {
    suspend fun fetchScenes(
        duid: String,
        consumer: ((List<Scene>) -> Unit)?,
        promise: Promise?
    ) {
        sceneRepository.getScenesByDevice(duid).apply {
            if (isSuccess) onSuccess { consumer?.invoke(it) }
            // Failure only rejects the promise. Success passes the scenes to consumer and never
            // settles the promise.
            if (isFailure) onFailure { promise?.reject("-1001", "syncSmartScenes error") }
        }
    }

    suspend fun executeScene(scentId: Long, callback: ((Result<Unit>) -> Unit)?) {
        sceneRepository.executeScene(scentId).also {
            if (it.isSuccess) callback?.invoke(Result.success(Unit))
            // Any failure reaches the callback wrapped in RRException. With a null callback the
            // result is dropped.
            it.exceptionOrNull()?.let { err ->
                callback?.invoke(Result.failure(RRException(err)))
            }
        }
    }


     suspend fun getRoomList(callback: IResultDataCallback<ApiReturn<MutableList<RoomBean>>>) {
        homeRepository.getCurrentHomeOrNull()?.let { currentHome ->
            DeviceManager.getHome(currentHome.rrHomeId.toString()).getRoomList(callback)
        }?: run {
            // A missing current home is reported through the callback, not thrown.
            callback.onError("-1", "current home is null")
        }

    }

     suspend fun getSceneOrdersPlain(
        duids: String,
        callback: IResultDataCallback<String>
    ) {
        homeRepository.getCurrentHomeOrNull()?.let { currentHome ->
            val sceneApiHolder = SceneApiHolder(2)
            // A zero home id throws here, so the callback receives no error in that case.
            require(currentHome.rrHomeId != 0L)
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
