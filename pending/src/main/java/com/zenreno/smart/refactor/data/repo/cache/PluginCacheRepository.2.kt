package com.zenreno.smart.refactor.data.repo.cache

import android.content.Context
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.FileUtils
import com.zenreno.smart.utils.download.DownloadHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PluginCacheRepository(
    private val scope: CoroutineScope,
    private val context: Context,
) {

    /**
     * 计算插件缓存
     */
    suspend fun calcPluginCaches(): Result<Long> = runCatching {
        // runCatching also catches cancellation, so a cancelled call yields a failed Result
        // instead of rethrowing.
        withContext(Dispatchers.IO) {
            var size = 0L
            // Sums the same three plugin directories and cache directory that clearPluginCache
            // deletes.
            File("${context.filesDir}/plugin_v3/").let {
                size += FileUtils.getDirSize(it)
            }
            File("${context.filesDir}/plugin_v2/").let {
                size += FileUtils.getDirSize(it)
            }
            File("${context.filesDir}/plugin/").let {
                size += FileUtils.getDirSize(it)
            }
            context.cacheDir.let {
                size += FileUtils.getDirSize(it)
            }
            size
        }
    }

    /**
     * 暂停全部下载
     */
    suspend fun pauseAllDownloads(): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            DownloadHolder.getManager().pauseAll()
        }
    }

    /**
     * 清除杂项存储中的全部数据
     */
    suspend fun clearMisc(): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            val miscStore = AppPreferences.getMiscStore(context)
            // The backing store is cleared first; the loop then removes each key still held in the
            // cache map.
            miscStore.mmkv.clearAll()
            // 复制键列表，避免遍历时修改缓存
            for (key in miscStore.cache.keys.toList()) {
                miscStore.remove(key)
            }
        }
    }

    /**
     * 清除插件缓存
     */
    suspend fun clearPluginCache(): Result<Boolean> = runCatching {
        withContext(Dispatchers.IO) {
            FileUtils.deleteFile(File("${context.filesDir}/plugin_v3/"), false)
            FileUtils.deleteFile(File("${context.filesDir}/plugin_v2/"), true)
            FileUtils.deleteFile(File("${context.filesDir}/plugin/"), true)
            FileUtils.deleteFile(File("${context.filesDir}/plugin_v3/ReactNativeDevBundle.js"), true)
            // Only this last deletion's result becomes the returned Boolean; the results of the
            // four deletions above are discarded.
            FileUtils.deleteFile(context.cacheDir, false)
        }
    }

}
