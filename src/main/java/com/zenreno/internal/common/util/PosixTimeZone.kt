/*
 * Maps IANA time-zone IDs to POSIX strings from a JSON object in the tzzones.json asset, loaded at
 * most once per process. getPosixZone first awaits ensureInitialized. That function takes a mutex,
 * switches to the IO dispatcher, fills zoneMappings and sets isLoaded. A missing context or a
 * failed load leaves an empty map with isLoaded true, so every later lookup returns an empty
 * string until the process restarts. Unknown zones also return an empty string and report a
 * tracking event when a tracker is present.
 */
package com.zenreno.internal.common.util

import android.content.Context
import androidx.camera.core.impl.utils.AndroidLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import tracking.TrackerHolder
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * IANA 时区 ID 到 POSIX 时区字符串的映射工具类。
 */
object PosixTimeZone {

    private val loadMutex = Mutex()

    @Volatile
    private var zoneMappings: Map<String, String>? = null

    @Volatile
    private var isLoaded = false

    /**
     * Must be set before the first getPosixZone call, since a null here is cached as an empty map.
     */
    var context: Context? = null

    private suspend fun ensureInitialized() {
        // The fast path skips the lock once loading has finished.
        if (isLoaded) return
        loadMutex.withLock {
            // Checked again under the lock, so a coroutine that waited while another loaded does
            // not read the asset a second time.
            if (isLoaded) return
            withContext(Dispatchers.IO) {
                val ctx = context ?: run {
                    AndroidLog.error("PosixTimeZone", "Context not set, call setContext() first")
                    zoneMappings = emptyMap()
                    isLoaded = true
                    return@withContext
                }

                if (zoneMappings != null) {
                    isLoaded = true
                    return@withContext
                }

                // 从 assets 加载
                val mappings = loadFromAssets(ctx)
                if (mappings != null) {
                    zoneMappings = mappings
                    AndroidLog.info("PosixTimeZone", "Loaded ${mappings.size} timezone mappings from assets")
                } else {
                    zoneMappings = emptyMap()
                    AndroidLog.error("PosixTimeZone", "Failed to load timezone mappings")
                }

                isLoaded = true
            }
        }
    }

    /**
     * 从 assets 加载时区映射
     */
    private fun loadFromAssets(context: Context): Map<String, String>? {
        return try {
            context.assets.open("tzzones.json").use { stream ->
                val json = JSONObject(BufferedReader(InputStreamReader(stream, "UTF-8")).readText())
                // LinkedHashMap keeps the file's key order.
                LinkedHashMap<String, String>().apply {
                    json.keys().forEach { key ->
                        put(key, json.getString(key))
                    }
                }
            }
        } catch (e: Exception) {
            // Any open, read or parse failure returns null, which ensureInitialized turns into an
            // empty map.
            AndroidLog.error("PosixTimeZone", "Assets load failed: ${e.message}", e)
            null
        }
    }

    /**
     * 根据 IANA 时区 ID 获取 POSIX 时区字符串。
     *
     * @param zone IANA 时区 ID
     * @return POSIX 时区字符串；未找到时返回 ""
     */
    suspend fun getPosixZone(zone: String): String {
        ensureInitialized()
        val mappings = zoneMappings
        if (mappings == null) {
            AndroidLog.warn("PosixTimeZone", "Data not loaded")
            val errorMap = mapOf("zone" to zone)
            // With no tracker set, nothing is reported, but the empty string is still returned.
            TrackerHolder.tracker?.reportEvent(
                errorType = "RRAppException",
                name = "RRPosixTimeZoneMappingNull",
                errorMap = errorMap,
                f = true
            )
            return ""
        }
        // After a failed load the map is empty, so any zone lookup lands in the not-found branch
        // and returns an empty string.
        val result = mappings[zone]
        if (result != null) {
            return result
        } else {
            AndroidLog.warn("PosixTimeZone", "not found for: $zone")
            val errorMap = mapOf("zone" to zone)
            TrackerHolder.tracker?.reportEvent(
                errorType = "RRAppException",
                name = "RRPosixTimeZoneNotFound",
                errorMap = errorMap,
                f = true
            )
        }
        return ""
    }
}
