package com.zenreno.smart.refactor.data.repo.cache

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The app's caches on the device: the cache folder (clearCache), the external one (clearTempCache) and the
 * compiled-code cache (clearAppCache). Each clear empties its folder and keeps the folder itself.
 */
class CacheRepository(private val context: Context) {

    /** The bytes the three folders hold. */
    suspend fun getCacheSize(): Result<Long> = withContext(Dispatchers.IO) {
        runCatching { folders().sumOf { size(it) } }
    }

    suspend fun clearCache() = clear(context.cacheDir)

    suspend fun clearTempCache() = clear(context.externalCacheDir)

    suspend fun clearAppCache() = clear(context.codeCacheDir)

    private fun folders(): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir, context.codeCacheDir)

    private fun size(file: File): Long =
        if (file.isDirectory) (file.listFiles() ?: emptyArray()).sumOf { size(it) } else file.length()

    private suspend fun clear(folder: File?) = withContext(Dispatchers.IO) {
        folder?.listFiles()?.forEach { it.deleteRecursively() }
        Unit
    }
}
