package com.zenreno.smart.refactor.data.repo.scene

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IScene
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.repo.devices.SuspendDataCallback
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SceneRepository(
    val sceneDao: SceneDao,
    val homeRepository: HomeRepositoryV2,
    val scope: CoroutineDispatcher,
) {

    /**
     * Written only inside the lock; read through isInitialized before the first assignment.
     */
    @Volatile
    lateinit var scene: IScene

    suspend fun getSceneApiOrThrow(): IScene {
        val currentHome = homeRepository.getCurrentHomeOrNull()
        if (currentHome == null) {
            // Throws IllegalStateException; callers catch it, log it as an unexpected Exception
            // and return it as a failure.
            error("current home is null")
        }

        val rrHomeId = currentHome.rrHomeId
        // Check and replace under one lock so concurrent callers for the same home share a single
        // scene API instead of each creating one.
        synchronized(this) {
            if (::scene.isInitialized) {
                // The cached API is reused only while the current home is unchanged; switching
                // homes builds a new one on the next call.
                if (scene.homeId == rrHomeId) return scene
            }

            val newScene = RRHomeSdk.newSceneApi(rrHomeId)
            scene = newScene
            return scene
        }
    }

    suspend fun getScenesByDevice(deviceId: String): Result<List<Scene>> = try {
        val scene = getSceneApiOrThrow()
        val result = suspendCancellableCoroutine<List<Scene>> { continuation ->
            scene.getScenesByDevice(deviceId, SuspendDataCallback(continuation, 3))
        }
        Result.success(result)
    } catch (e: Throwable) {
        // API and cancellation errors are expected; only log other exceptions
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logError("rrRunCatching", e)
        }
        Result.failure(e)
    }

    //查询家庭场景列表
    suspend fun getScenesByHome(): Result<List<Scene>> = try {
        val scene = getSceneApiOrThrow()
        val result = suspendCancellableCoroutine<List<Scene>> { continuation ->
            scene.getScenesByHome(SuspendDataCallback(continuation, 4))
        }
        Result.success(result)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logError("rrRunCatching", e)
        }
        Result.failure(e)
    }

    suspend fun executeScene(sceneId: Long): Result<Unit> = try {
        val scene = getSceneApiOrThrow()
        suspendCancellableCoroutine { continuation ->
            scene.executeScene(sceneId, UploadLogResultCallback(continuation))
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logError("rrRunCatching", e)
        }
        Result.failure(e)
    }

    //查询场景排序列表
    suspend fun getSceneOrders(): Result<List<Long>> = try {
        val scene = getSceneApiOrThrow()
        val result = suspendCancellableCoroutine<List<Long>> { continuation ->
            scene.getSceneOrders(SuspendDataCallback(continuation, 5))
        }
        Result.success(result)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logError("rrRunCatching", e)
        }
        Result.failure(e)
    }

    suspend fun refreshScene(home: RRHome): Result<Unit> = try {
        val scenesResp = getScenesByHome()
        // A failed fetch here becomes an empty list rather than failing the refresh, and the order
        // fetch still runs.
        val sceneList = scenesResp.getOrElse { emptyList() }

        val sceneIdOrderList = getSceneOrders().getOrElse { emptyList() }
        // The refresh task runs on the injected dispatcher, not the caller's context.
        withContext(scope) {
            refreshSceneTask(sceneList, this@SceneRepository, home, sceneIdOrderList)
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logError("rrRunCatching", e)
        }
        Result.failure(e)
    }
}
