/*
 * Caches mall tab configs and mall token lists in two in-memory maps, each guarded by its own
 * Mutex. Configs are also saved as JSON to the "MISC" EncryptedMmkvStorage, so when getConfig
 * misses memory it reads disk and refills memory. Tokens live only in memory. clear empties both
 * maps, or drops one user's entries and that user's disk entry.
 */
package com.zenreno.smart.refactor.data.repo.discover

import android.content.Context
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.smart.refactor.data.models.AppMallConfigV2
import com.zenreno.smart.refactor.data.models.AppMallTokenItemV2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.crypto3.EncryptedMmkvStorage

class DiscoverMallLocalSource(private val context: Context) {

    /**
     * Neither lock is held while disk is read or written.
     */
    private val configMutex = Mutex()
    private val tokenMutex = Mutex()

    @Volatile
    private var configMemory: LinkedHashMap<String, List<AppMallConfigV2>> = linkedMapOf()

    @Volatile
    private var tokenMemory: LinkedHashMap<String, List<AppMallTokenItemV2>> = linkedMapOf()

    suspend fun getConfig(key: String): List<AppMallConfigV2>? {
        configMutex.withLock {
            configMemory[key]
        }?.let { return it }
        // The disk read runs outside the lock, so concurrent misses on one key may each read disk
        // and store equal results.
        val fromDisk = readConfigFromDisk(key)
        if (fromDisk == null) return null
        configMutex.withLock {
            configMemory[key] = fromDisk
        }
        return fromDisk
    }

    suspend fun saveConfig(key: String, tabs: List<AppMallConfigV2>) {
        configMutex.withLock {
            configMemory[key] = tabs
        }
        // Memory is updated first, so other coroutines can see tabs before this encrypted write
        // completes.
        EncryptedMmkvStorage.getStorage(context, "MISC")
            .putString(OooO0O0_2.OooO0oo(key), configCache.encodeToString(configSerializer, tabs))
    }

    suspend fun getTokens(userId: String, sessionRef: String): List<AppMallTokenItemV2>? {
        tokenMutex.withLock {
            tokenMemory["$userId|$sessionRef"]
        }?.let { return it }
        // Tokens are never persisted, so a memory miss always yields null.
        return null
    }

    suspend fun saveTokens(userId: String, sessionRef: String, tokens: List<AppMallTokenItemV2>) {
        tokenMutex.withLock {
            tokenMemory["$userId|$sessionRef"] = tokens
        }
    }

    suspend fun clear(userId: String?) {
        configMutex.withLock {
            if (userId == null) configMemory.clear()
            else configMemory.remove(userId)
        }
        tokenMutex.withLock {
            if (userId == null) {
                tokenMemory.clear()
            } else {
                // Token entries are keyed as "<userId>|<sessionRef>".
                val prefix = "$userId|"
                // The map is replaced by a filtered copy. For userId "7", keys "7|a" and "7|b" are
                // dropped but "70|a" is kept, because the prefix includes the separator.
                tokenMemory = LinkedHashMap(tokenMemory.filterKeys { !it.startsWith(prefix) })
            }
        }
        // Only a per-user clear touches disk. A null userId clears memory alone.
        if (userId != null) {
            EncryptedMmkvStorage.getStorage(context, "MISC")
                .remove(OooO0O0_2.OooO0oo(userId))
        }
    }

    fun readConfigFromDisk(key: String): List<AppMallConfigV2>? {
        val storage = EncryptedMmkvStorage.getStorage(context, "MISC")
        val raw = storage.mmkv.decodeString(OooO0O0_2.OooO0oo(key), null) ?: return null
        return try {
            configCache.decodeFromString(configSerializer, raw)
        } catch (_: Exception) {
            null
        }
    }

    private companion object {

        /**
         * Unknown JSON fields are skipped, so stored entries with extra fields still decode.
         */
        private val configCache = Json {
            ignoreUnknownKeys = true
        }

        private val configSerializer: KSerializer<List<AppMallConfigV2>> =
            ListSerializer(AppMallConfigV2.serializer())
    }
}
