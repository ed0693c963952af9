/*
 * Keeps two in-memory lookups for a user: product id to cid-to-name, built from category-details
 * JSON cached under filesDir, and per-uid role tables built from RoleBean lists.
 * ensureCategoryDetailsLoaded reads the uid's cache file and calls the supplied fetcher only when
 * the file is missing or unparseable, while forceRecalculateAndPreheatProductIdToCidName prefers a
 * given payload and falls back to the file. Both run under detailsMutex and clear the map when the
 * uid changes, so it holds one uid's data at a time. Role queries treat "all" as a wildcard.
 */
package com.zenreno.smart.refactor.data.repo.product

import android.content.Context
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.refactor.data.models.IotProductCategoryDetailsData
import com.zenreno.smart.refactor.data.models.RoleBean
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.Logger2

class ProductLocalSource(private val context: Context) {


    @Volatile
    private var loaded = false


    companion object {

        /**
         * Malformed JSON gives null instead of throwing, so a bad cache or payload is handled like
         * a missing one.
         */
        private fun parseCategoryDetails(raw: String): IotProductCategoryDetailsData? {
            return runCatching {
                JsonFormat.decodeFromString(IotProductCategoryDetailsData.serializer(), raw)
            }.getOrNull()
        }

        /**
         * Parses cached category details into a fast lookup map keyed by `rriotid` (product id).
         */
        private fun buildProductIdToCidName(data: IotProductCategoryDetailsData): Map<String, Map<String, String>> {
            // Products without an id or c list, entries without a name, and blank cids are
            // skipped. A later entry with the same pid and cid overwrites the name. Example: p1
            // with c [{name A, cid [1,2]}, {name B, cid [2]}] yields p1 -> {1: A, 2: B}.
            val out = HashMap<String, HashMap<String, String>>(64)
            data.categories.forEach { category ->
                category.products.forEach { p ->
                    val pid = p.rriotid.takeIf { !it.isNullOrBlank() } ?: return@forEach
                    val cs = p.c ?: return@forEach
                    cs.forEach { c ->
                        val name = c.name.takeIf { !it.isNullOrBlank() } ?: return@forEach
                        c.cid.forEach cid@{ cidRaw ->
                            val cid = cidRaw.takeIf { !it.isNullOrBlank() } ?: return@cid
                            out.getOrPut(pid) { HashMap(4) }[cid] = name
                        }
                    }
                }
            }
            // Copies each inner HashMap into a read-only Map.
            return out
                .mapValues { it.value.toMap() } // Map<String, String> immutable
        }
    }

    /**
     * Serializes loading and recalculation so loadedUid, the map and loaded change together.
     */
    private val detailsMutex = Mutex()
    @Volatile
    private var loadedUid: Long = -1L
    @Volatile
    private var productIdToCidName: Map<String, Map<String, String>> = emptyMap()


    fun getProductCacheFile(uid: Long) =
        File(context.filesDir, "raw_cache/product/${uid}.json")

    fun getCategoryDetailsCacheFile(uid: Long) =
        File(context.filesDir, "raw_cache/product_category_details/${uid}.json")

    /**
     * Ensures category details are loaded into memory.
     *
     * If no usable local cache exists for [uid], this will fetch once via [fetchCategoryDetails],
     * persist it, and then preheat the in-memory mapping.
     */
    suspend fun ensureCategoryDetailsLoaded(
        uid: Long,
        fetchCategoryDetails: suspend () -> String?,
    ) {
        // Lock-free fast path. The state is checked again inside the lock.
        if (loadedUid == uid && loaded) return
        detailsMutex.withLock {
            // A uid switch discards the previous user's map before anything is loaded.
            if (loadedUid != uid) {
                loaded = false
                productIdToCidName = emptyMap()
                loadedUid = uid
            }
            // Another caller may have finished loading while this one waited on the lock.
            if (loaded) return

            val cacheFile = getCategoryDetailsCacheFile(uid)
            // An I/O error here is not caught. It propagates out of withLock, which releases the
            // mutex.
            val cached = if (cacheFile.exists()) {
                val raw = cacheFile.readText(Charsets.UTF_8)
                parseCategoryDetails(raw)
            } else {
                null
            }

            // The fetcher runs only when the cache is missing or unparseable. A null result
            // becomes "" and counts as blank.
            val data = cached ?: run {
                val raw = fetchCategoryDetails().orEmpty()
                if (raw.isBlank()) {
                    null
                } else {
                    val parsed = parseCategoryDetails(raw)
                    // Only a parseable payload is written, so the next call can use it instead of
                    // fetching again.
                    if (parsed != null) {
                        cacheFile.parentFile?.mkdirs()
                        cacheFile.writeText(raw)
                    }
                    parsed
                }
            }

            productIdToCidName = data?.let(::buildProductIdToCidName) ?: emptyMap()
            // When nothing parsed, loaded stays false and the next call retries both the cache and
            // the fetch.
            loaded = data != null
        }
    }

    /**
     * Resolves a detailed display name from cached category details.
     *
     * @param uid app uid (cache key)
     * @param productId `rriotid` (this is the only supported lookup key for now)
     * @param code `cid` of the entry to look up
     * @param fetchCategoryDetails called only when no usable local cache exists
     */
    suspend fun getProductDisplayName(
        uid: Long,
        productId: String?,
        code: String?,
        fetchCategoryDetails: suspend () -> String?,
    ): String? {
        // Blank inputs return null without loading or fetching anything.
        if (productId.isNullOrBlank() || code.isNullOrBlank()) return null

        ensureCategoryDetailsLoaded(uid, fetchCategoryDetails)
        // If loading failed the map is empty and the result is null.
        val rrShortStyleName = productIdToCidName[productId]?.get(code)
        return rrShortStyleName.takeIf { !it.isNullOrBlank() }
    }

    /**
     * Recalculates the product id to cid name mapping from the given payload and preheats it,
     * persisting a valid payload and falling back to the local cache when the payload is
     * missing or cannot be parsed.
     *
     * @param uid app uid (cache key)
     * @param payloadJson Raw category details JSON
     */
    suspend fun forceRecalculateAndPreheatProductIdToCidName(
        uid: Long,
        payloadJson: String?,
    ) {
        // There is no fast path here. The map is always rebuilt, even for the same uid.
        detailsMutex.withLock {
            if (loadedUid != uid) {
                loaded = false
                productIdToCidName = emptyMap()
                loadedUid = uid
            }
            Logger2.log(
                        "ProductLocalSource",
                        "forceRecalculateAndPreheatProductIdToCidName payload size: ${payloadJson?.length ?: 0}"
            )
            // The payload wins over the cache. An unparseable payload is not written, so the
            // existing cache file stays.
            val parsedPayload = if (!payloadJson.isNullOrBlank()) {
                val parsed = parseCategoryDetails(payloadJson)
                if (parsed != null) {
                    val cacheFile = getCategoryDetailsCacheFile(uid)
                    cacheFile.parentFile?.mkdirs()
                    cacheFile.writeText(payloadJson)
                }
                parsed
            } else {
                null
            }
            val data = parsedPayload ?: run {
                // Read errors are turned into null here, so the lookup ends up empty rather than
                // throwing.
                val rawCache = runCatching {
                    val cacheFile = getCategoryDetailsCacheFile(uid)
                    if (cacheFile.exists()) {
                        cacheFile.readText(Charsets.UTF_8)
                    } else {
                        null
                    }
                }.getOrNull()
                if (!rawCache.isNullOrBlank()) {
                    parseCategoryDetails(rawCache)
                } else {
                    null
                }
            }
            productIdToCidName = data?.let(::buildProductIdToCidName) ?: emptyMap()
            loaded = data != null
        }
    }


    /**
     * Guards roles. The map is only ever replaced as a whole, never mutated in place.
     */
    private val rolesMutex = Mutex()
    // uid -> {role -> {code -> {model}}}
    private var roles: Map<Long, Map<String, Map<String, Set<String>>>> = emptyMap<Long, Map<String, Map<String, Set<String>>>>()
    /**
     * Groups beans by role, then each role's products by code into model sets. Example: two admin
     * beans with products (light, m1) and (light, all) give {admin: {light: {m1, all}}}.
     */
    suspend fun saveRoles(uid: Long, prodList: List<RoleBean>) {
        val model = prodList.groupBy { it.role }
            .mapValues { entry ->
                entry.value.flatMap { it.products }
                    .groupBy { it.code }
                    .mapValues { e ->
                        e.value.map { it.model }.toSet()
                    }
            }
        rolesMutex.withLock {
            // Replaces the whole entry for uid. Earlier roles for that uid are dropped.
            roles = roles + (uid to model)
        }
        Logger2.log("ProductLocalSource", "saveRoles uid=$uid, roles=${model.keys}")
    }

    /**
     * 获取当前用户在某个产品下具备的所有角色
     * 角色以逗号分隔返回，例如 "role1,role2"，若无角色则返回空字符串
     */
    suspend fun getRoles(uid: Long, model: String, action: String): String {
        // A role matches when its model set for action contains model or "all". Example: {admin:
        // {light: {all}}} with action light matches any model.
        val categories = rolesMutex.withLock {
            val modelToActionMap = roles[uid] ?: emptyMap()
            modelToActionMap.filter { entry ->
                val actionMap = entry.value
                val modelSet = actionMap[action] ?: emptySet()
                ("all" in modelSet || model in modelSet)
            }.keys
        }
        Logger2.log("ProductLocalSource", "getRoles uid=$uid, model=$model, code=$action, roles=$categories")
        // Joins the matching role keys with commas, or returns an empty string when none match.
        return categories.joinToString(",")
    }

    suspend fun getCategoryRoles(uid: Long, model: String, category: String): String {
        val categories = rolesMutex.withLock {
            val modelToActionMap = roles[uid] ?: emptyMap()
            modelToActionMap.filter { entry ->
                val actionMap = entry.value
                // Here the code may equal category or be "all", and the model set must contain
                // model or "all".
                actionMap.any { (action, modelSet) ->
                    (action == category || action == "all") && ("all" in modelSet || model in modelSet)
                }
            }.keys
        }
        Logger2.log("ProductLocalSource", "getCategoryRoles uid=$uid, model=$model, code=$category, roles=$categories")
        return categories.joinToString(",")
    }
}
