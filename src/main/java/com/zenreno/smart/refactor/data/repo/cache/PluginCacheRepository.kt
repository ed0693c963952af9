/*
 * Measures and clears plugin caches and miscellaneous stored data, and pauses downloads, running
 * each public method's blocking work on the injected dispatcher. Every public method catches any
 * Throwable, cancellation included. Only ordinary exceptions other than the two API exception
 * types and cancellation are logged through LogUtils, and GeneralUtils.logAndFail supplies the
 * returned Result. The private block methods do the file and storage work and catch nothing
 * themselves.
 */
package com.zenreno.smart.refactor.data.repo.cache

import android.content.Context
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.FileUtils
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.utils.download.DownloadHolder
import java.io.File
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
     * A success carries the total from calcPluginCachesBlock; if any directory fails, no partial
     * size is returned.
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
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }

    /**
     * Success is reported only after clearMiscBlock has returned, and it carries no value.
     */
    suspend fun clearMisc(): Result<Unit> =
        try {
            withContext(dispatcher) {
                clearMiscBlock()
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }

    /**
     * The Boolean in a success reflects only the deletion of the cache directory, as returned by
     * clearPluginCacheBlock.
     */
    suspend fun clearPluginCache(): Result<Boolean> =
        try {
            Result.success(
                withContext(dispatcher) {
                    clearPluginCacheBlock()
                },
            )
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }

    suspend fun pauseAllDownloads(): Result<Unit> =
        try {
            withContext(dispatcher) {
                DownloadHolder.getManager().pauseAll()
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }

    /**
     * 计算插件缓存
     */
    private fun calcPluginCachesBlock(): Long {
        // Sums the sizes of the three plugin directories under filesDir plus the whole cacheDir.
        // The total therefore includes cache files that do not belong to plugins.
        var size = 0L
        File("${context.filesDir}/plugin_v3/").let {
            size += FileUtils.calculateSize(it)
        }
        File("${context.filesDir}/plugin_v2/").let {
            size += FileUtils.calculateSize(it)
        }
        File("${context.filesDir}/plugin/").let {
            size += FileUtils.calculateSize(it)
        }
        context.cacheDir.let {
            size += FileUtils.calculateSize(it)
        }
        return size
    }

    /**
     * 清除杂项存储中的全部数据
     */
    private fun clearMiscBlock() {
        val miscStore = with(AppPreferences) { context.getMiscStore() }
        // The backing storage is wiped first, and then each listener key is removed through the
        // store's own remove call.
        miscStore.mmkv.clearAll()
        // 复制键列表，避免遍历时修改缓存
        for (key in miscStore.listeners.keys.toList()) {
            miscStore.remove(key)
        }
    }

    /**
     * 清除插件缓存
     */
    private fun clearPluginCacheBlock(): Boolean {
        FileUtils.deleteRecursively(File("${context.filesDir}/plugin_v3/"), false)
        FileUtils.deleteRecursively(File("${context.filesDir}/plugin_v2/"), true)
        FileUtils.deleteRecursively(File("${context.filesDir}/plugin/"), true)
        FileUtils.deleteRecursively(File("${context.filesDir}/plugin_v3/ReactNativeDevBundle.js"), true)
        // Only this result reaches the caller; the outcomes of the four earlier deletions are
        // discarded.
        return FileUtils.deleteRecursively(context.cacheDir, false)
    }
}
