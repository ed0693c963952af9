package com.zenreno.smart.refactor.data.repo.cache

import android.content.Context
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 插件缓存仓库。
 *
 * 在 [dispatcher] 上计算与清理插件缓存、暂停全部下载，结果统一以 [Result] 返回。
 */
class PluginCacheRepository(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Each method runs its work on dispatcher and returns a Result instead of throwing. Error
     * subclasses are never reported, because only Exception passes the reporting filter.
     */
    suspend fun calcPluginCaches(): Result<Long> =
        try {
            Result.success(
                withContext(dispatcher) {
                    calcPluginCachesBlock()
                },
            )
        } catch (e: Throwable) {
            // 仅上报非接口、非取消类的异常
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.reportError("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }

    suspend fun clearMisc(): Result<Unit> =
        try {
            withContext(dispatcher) {
                clearMiscBlock()
            }
            // Success is built only after withContext returns, so a throw inside clearMiscBlock
            // can only yield the failure branch.
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.reportError("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }

    suspend fun clearPluginCache(): Result<Boolean> =
        try {
            Result.success(
                withContext(dispatcher) {
                    clearPluginCacheBlock()
                },
            )
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.reportError("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }

    suspend fun pauseAllDownloads(): Result<Unit> =
        try {
            withContext(dispatcher) {
                // The pause runs on dispatcher like the cache work, and any throw from it is
                // turned into a failed Result.
                RobotPluginKit.pauseAllDownloads()
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.reportError("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
}
