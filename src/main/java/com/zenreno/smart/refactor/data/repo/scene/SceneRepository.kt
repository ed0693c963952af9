/*
 * Turns the callback-based scene SDK into suspending calls that each return a Result, and keeps
 * the current home's cached scenes and scene orders in the DAO. Every call first goes through
 * getSceneApiOrThrow, which resolves the current home and reuses one IScene per home id, replacing
 * it when the home changes. Each SDK callback resumes a suspendCancellableCoroutine. Any Throwable
 * thrown along the way becomes Result.failure, and only unexpected Exceptions are logged.
 * refreshScene fetches scenes and then orders, and writes both to the DAO only after both fetches
 * succeed.
 */
package com.zenreno.smart.refactor.data.repo.scene

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IScene
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneOrder
import com.zenreno.sdk.bean.Trigger
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.toSceneEntity
import com.zenreno.smart.refactor.data.models.toSceneOrderEntity
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindCallback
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
     * Shared by every caller. It is checked and replaced only inside synchronized(this), and holds
     * the API built for the most recently resolved home id.
     */
    @Volatile
    lateinit var scene: IScene

    /**
     * The current home is read before taking the lock, because a suspend call cannot run inside
     * synchronized. With no current home, error() throws IllegalStateException, which the callers
     * turn into Result.failure. Example: if the cached API has homeId 7 and the current home is 9,
     * a new API is built for 9 and replaces the cached one.
     */
    suspend fun getSceneApiOrThrow(): IScene {
        val currentHome = homeRepository.getCurrentHomeOrNull()
        if (currentHome == null) {
            error("current home is null")
        }

        val rrHomeId = currentHome.rrHomeId
        // Holding the lock makes the check and the replacement one step, so two callers cannot
        // interleave and leave an API for the wrong home cached.
        synchronized(this) {
            if (::scene.isInitialized) {
                if (scene.homeId == rrHomeId) return scene
            }

            val newScene = RRHomeSdk.newSceneApi(rrHomeId)
            scene = newScene
            return scene
        }
    }

    suspend fun getScenesByDevice(deviceId: String): Result<List<Scene>> = try {
        val scene = getSceneApiOrThrow()
        // The coroutine stays suspended until SuspendDataCallback resumes the continuation.
        val result = suspendCancellableCoroutine<List<Scene>> { continuation ->
            scene.getScenesByDevice(deviceId, SuspendDataCallback(continuation, 3))
        }
        Result.success(result)
    } catch (e: Throwable) {
        // API and cancellation errors are expected; only log other exceptions
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        Result.failure(e)
    }

    //查询家庭场景列表
    suspend fun getScenesByHome(): Result<List<Scene>> = try {
        // Scenes are always fetched for the current home's API.
        val scene = getSceneApiOrThrow()
        val result = suspendCancellableCoroutine<List<Scene>> { continuation ->
            scene.getScenesByHome(SuspendDataCallback(continuation, 4))
        }
        Result.success(result)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        Result.failure(e)
    }

    suspend fun executeScene(sceneId: Long): Result<Unit> = try {
        val scene = getSceneApiOrThrow()
        // Any value delivered through UploadLogResultCallback is discarded, and success is
        // reported as Unit.
        suspendCancellableCoroutine<Unit> { continuation ->
            scene.executeScene(sceneId, UploadLogResultCallback(continuation))
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        Result.failure(e)
    }

    //查询场景排序列表
    suspend fun getSceneOrders(): Result<List<SceneOrder>> = try {
        val scene = getSceneApiOrThrow()
        val result = suspendCancellableCoroutine<List<SceneOrder>> { continuation ->
            scene.getSceneOrders(SuspendDataCallback(continuation, 5))
        }
        Result.success(result)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        Result.failure(e)
    }

    /**
     * The scenes and orders come from the current home's API but are stored under home.rrHomeId,
     * so the caller must pass the home that is current.
     */
    suspend fun refreshScene(home: RRHome): Result<Unit> = try {
        val scenesResp = getScenesByHome()
        // A failed fetch fails the refresh and leaves the cached scenes and orders as they are.
        val sceneList = scenesResp.getOrThrow()

        // Orders are requested only after the scenes succeed, so a failure here also leaves the
        // cache unchanged.
        val sceneIdOrderList = getSceneOrders().getOrThrow()
        // The DAO writes run on the injected dispatcher, while the network calls stay on the
        // caller's context.
        withContext(scope) {
            refreshSceneEntities(sceneList, home, sceneIdOrderList)
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        Result.failure(e)
    }

    public suspend fun addScene(scene: Scene): Result<Long> =
        rrRunCatching {
            // From here on, each method follows the same pattern as the explicit try blocks above,
            // using rrRunCatching. The id that SuspendDataCallback delivers becomes the Result
            // value.
            val sceneApi = getSceneApiOrThrow()
            val id = suspendCancellableCoroutine<Long> { continuation ->
                sceneApi.addScene(scene, SuspendDataCallback(continuation, 1))
            }
            id
        }

    public suspend fun deleteScene(id: Long): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.deleteScene(id, UploadLogResultCallback(continuation))
            }
            result
        }

    public suspend fun enableScene(id: Long, enabled: Boolean): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.enableScene(id, enabled, UploadLogResultCallback(continuation))
            }
            result
        }

    public suspend fun getScenes(deviceId: String): Result<List<Scene>> = rrRunCatching {
        val sceneApi = getSceneApiOrThrow()
        val scenes = suspendCancellableCoroutine<List<Scene>> { continuation ->
            sceneApi.getScenes(deviceId, SuspendDataCallback(continuation, 2))
        }
        scenes
    }

    public suspend fun renameScene(id: Long, name: String): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.renameScene(id, name, AddDeviceBindCallback(continuation))
            }
            result
        }

    public suspend fun setDisabledActions(ids: LongArray, disabledActions: List<IntArray>): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.setDisabledActions(ids, disabledActions, UploadLogResultCallback(continuation))
            }
            result
        }

    public suspend fun updateScene(scene: Scene): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.updateScene(scene, UploadLogResultCallback(continuation))
            }
            result
        }

    public suspend fun updateSceneTriggers(id: Long, triggers: List<Trigger>?): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            // A null triggers list is passed to the SDK as is.
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.updateSceneTriggers(id, triggers, UploadLogResultCallback(continuation))
            }
            result
        }

    /** Replaces the current home's cached scenes and scene orders; nothing without a current home. */
    suspend fun saveScenes(scenes: List<Scene>, orders: List<SceneOrder>) {
        // Unlike refreshScene, this writes on the caller's dispatcher, and it returns silently
        // when there is no current home.
        val home = homeRepository.getCurrentHomeOrNull() ?: return
        refreshSceneEntities(scenes, home, orders)
    }

    private suspend fun refreshSceneEntities(
        sceneList: List<Scene>,
        home: RRHome,
        sceneOrder: List<SceneOrder>
    ) {
        // Each entity is tagged with the home id, so the DAO replaces only that home's rows.
        // Scenes are written first, then orders, in two separate DAO calls.
        val sceneEntities = sceneList.map { it.toSceneEntity(home.rrHomeId) }
        sceneDao.refreshScene(home.rrHomeId, ArrayList(sceneEntities))
        sceneDao.refreshSceneOrder(
            home.rrHomeId,
            ArrayList(sceneOrder.map { it.toSceneOrderEntity(home.rrHomeId) })
        )
    }

    // Wraps the block in a Result; API, IoT and cancellation failures are expected and not logged.
    private inline fun <T> rrRunCatching(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            Result.failure(e)
        }
}
