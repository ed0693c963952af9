package com.zenreno.smart.refactor.data.repo.scene

import app.bridge2.MultiRoleAdapter
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneOrder
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.toSceneEntity
import com.zenreno.smart.refactor.data.models.toSceneOrderEntity
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindCallback
import com.zenreno.smart.refactor.data.repo.devices.SuspendDataCallback
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each public call wraps one scene API call in a coroutine and reports the outcome as a Result.
 */
public class SceneRepository(private val sceneDao: SceneDao) {

    public suspend fun addScene(scene: Scene): Result<Long> =
        rrRunCatching {
            // Whatever getSceneApiOrThrow throws is caught by rrRunCatching and returned as a
            // failed Result.
            val sceneApi = getSceneApiOrThrow()
            // Suspends until the callback resumes the continuation; if the coroutine is cancelled
            // first, the failure surfaces as a CancellationException.
            val id = suspendCancellableCoroutine<Long> { continuation ->
                sceneApi.addScene(scene, SuspendDataCallback(continuation, 1))
            }
            id
        }

    public suspend fun deleteScene(id: Long): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.deleteScene(id, SceneResultCallback(continuation, 0))
            }
            result
        }

    public suspend fun enableScene(id: Long, enabled: Boolean): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.enableScene(id, enabled, EnableSceneCallback(continuation))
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

    public suspend fun setDisabledActions(ids: LongArray, disabledActions: List<Long>): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.setDisabledActions(ids, disabledActions, MultiRoleAdapter(continuation, 20))
            }
            result
        }

    public suspend fun updateScene(scene: Scene): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.updateScene(scene, UpdateSceneCallback(continuation))
            }
            result
        }

    public suspend fun updateSceneTriggers(id: Long, triggers: List<Long>): Result<Unit> =
        rrRunCatching {
            val sceneApi = getSceneApiOrThrow()
            val result = suspendCancellableCoroutine<Unit> { continuation ->
                sceneApi.updateSceneTriggers(id, triggers, SceneResultCallback(continuation, 1))
            }
            result
        }

    private suspend fun refreshSceneEntities(
        sceneList: List<Scene>,
        home: RRHome,
        sceneOrder: List<SceneOrder>
    ) {
        // Every entity is stamped with this home's id, so both refreshes below apply to that home
        // only.
        val sceneEntities = sceneList.map { it.toSceneEntity(home.rrHomeId) }
        sceneDao.refreshScene(home.rrHomeId, sceneEntities)
        sceneDao.refreshSceneOrder(
            home.rrHomeId,
            sceneOrder.map { it.toSceneOrderEntity(home.rrHomeId) }
        )
    }

    // Wraps the block in a Result; API, IoT and cancellation failures are expected and not logged.
    private inline fun <T> rrRunCatching(block: () -> T): Result<T> =
        try {
            // The block is inlined, so the suspending calls inside it run directly in the calling
            // coroutine.
            Result.success(block())
        } catch (e: Throwable) {
            // Only Exception subclasses are logged; an Error is still returned as a failure, just
            // without a log line.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logError("rrRunCatching", e)
            }
            // Every caught Throwable, cancellation included, comes back as a failed Result instead
            // of being rethrown.
            Result.failure(e)
        }
}
