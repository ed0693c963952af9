/*
 * Keeps the signed-in user's product and category catalogue in sync by downloading the raw product
 * and category payloads, storing them in the DAO and a per-user cache file, and serving reads
 * keyed by the current user's uid. Refreshes run as flights. joinOrCreateFlight keeps at most one
 * pending flight per uid under flightMutex, starts it or queues it behind the running one, and
 * every caller awaits the same CompletableDeferred. executeFlight does the network work in
 * repoScope, and finalizeFlight always completes the deferred, records models that still lack
 * agreements and starts the next queued flight. Writes and agreement reads check that uid is still
 * the current user and drop the work otherwise.
 */
package com.zenreno.smart.refactor.data.repo.product

import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.refactor.data.models.ProductResponse
import com.zenreno.smart.refactor.data.models.RoleBean
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.toCategoryEntity
import com.zenreno.smart.refactor.data.models.toProductEntity
import com.zenreno.smart.refactor.data.models.ResetWiFiInfo
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import java.io.File
import kotlinx.serialization.json.JsonElement as AgreementInfo
import kotlinx.serialization.json.JsonNull as EmptyAgreementInfo
import com.zenreno.smart.refactor.data.repo.rrRunCatching
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger

class ProductRepository(
    private val productApi: IProductApi,
    private val productDao: ProductDao,
    private val productFileStore: ProductLocalSource,
    private val userRepository: UserRepository,
    private val repoContext: CoroutineDispatcher,
) {

    /**
     * SupervisorJob keeps one failed child, such as a roles refresh, from cancelling the other
     * flights launched in this scope.
     */
    private val repoScope = CoroutineScope(
        repoContext + SupervisorJob(),
    )
    /**
     * Guards flightMap, flightQueue, currentFlight, currentUid and noAgreementMarkers, which are
     * only touched inside withLock or from startFlightLocked while the lock is held.
     */
    private val flightMutex = Mutex()

    /**
     * Pending flight per uid, so a second request for the same uid joins the existing flight
     * instead of starting another download.
     */
    private val flightMap = LinkedHashMap<Long, PendingLoadState>()
    /**
     * Flights created while another flight runs wait here in order, so only one flight executes at
     * a time.
     */
    private val flightQueue = ArrayDeque<PendingLoadState>()
    private var currentFlight: PendingLoadState? = null

    /**
     * The uid that noAgreementMarkers belong to; when it differs from the active uid, the markers
     * are cleared before use.
     */
    private var currentUid: Long? = null
    /**
     * Pairs of uid and model whose agreements were still missing after a successful refresh, so
     * getProductAgreements for them returns null without triggering yet another refresh.
     */
    private val noAgreementMarkers = LinkedHashSet<Pair<Long, String>>()

    /**
     * Returns the raw product response as text without touching the DAO or the cache file.
     */
    suspend fun fetchProductOrigin() = rrRunCatching {
        productApi.getProduct().toString()
    }

    suspend fun fetchProductCategoryDetailsOrigin() = rrRunCatching {
        productApi.getProductCategoryDetails().toString()
    }

    /**
     * flatMapLatest drops the previous user's DAO observation when the user changes, and
     * distinctUntilChanged suppresses re-emission of an equal list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getProductAndCategoryListFlow() = userRepository.userFlow
        .flatMapLatest { user ->
            if (user == null) {
                // No signed-in user yields an empty list rather than stale rows of the previous
                // account.
                flowOf(emptyList())
            } else {
                productDao.observeProductAndCategoryById(user.uid)
            }
        }
        .distinctUntilChanged()

    /**
     * Null when there is no user or the per-user cache file has not been written yet by
     * persistProductAndCategory.
     */
    suspend fun getProductResponseRawLocal(): String? {
        return userRepository.getCurrentUserOrNull()?.uid
            ?.let(productFileStore::getProductCacheFile)
            ?.takeIf(File::exists)
            ?.readText()
    }

    /**
     * The raw-cache reader is passed as a function reference, so the file store can call it itself
     * to get the cached product payload.
     */
    suspend fun getProductDisplayName(productId: String, cid: String): String? {
        return userRepository.getCurrentUserOrNull()?.uid
            ?.let { uid ->
                productFileStore.getProductDisplayName(
                    uid,
                    productId,
                    cid,
                    ::getProductResponseRawLocal,
                ).also {
                    AppLogger.i(TAG, "getProductDisplayName productId: $productId, cid: $cid, displayName: $it")
                }
            }
    }

    suspend fun getProduct(productId: String) = userRepository.getCurrentUserOrNull()?.uid
        ?.let {
            productDao.queryProductById(it, productId)
        }


    suspend fun getProductAndCategory(productId: String) = userRepository.getCurrentUserOrNull()?.uid
        ?.let {
            productDao.queryProductAndCategoryByUidAndProductId(it, productId)
        }

    // The IoT products cached for the home.
    fun observeIotProducts(home: RRHome) = productDao.observeIotProductsByHome(home.rrHomeId)

    /**
     * An empty list, not null, when no user is signed in.
     */
    suspend fun getProductAndCategoryList() = userRepository.getCurrentUserOrNull()?.uid
        ?.let {
            productDao.queryProductAndCategoryById(it)
        }.orEmpty()

    /**
     * An empty string when no user is signed in.
     */
    suspend fun getCategoryRoles(productId: String, cid: String): String {
        val uid = userRepository.getCurrentUserOrNull()?.uid ?: return ""
        return productFileStore.getCategoryRoles(uid, productId, cid)
    }

    suspend fun getRoles(productId: String, cid: String): String {
        val uid = userRepository.getCurrentUserOrNull()?.uid ?: return ""
        return productFileStore.getRoles(uid, productId, cid)
    }

    /**
     * Reads the cached agreement first. Only when it is missing or JsonNull does it join or start
     * a refresh flight, await it and read again, ignoring the flight's own result. Null covers no
     * user, a changed user, a no-agreement marker, a still-missing agreement or any
     * non-cancellation error, while cancellation is rethrown.
     */
    suspend fun getProductAgreements(model: String): AgreementInfo? {
        val uid = userRepository.getCurrentUserOrNull()?.uid ?: return null

        return runCatching {
            val agreements = readAgreementIfCurrent(uid, model)
            if (agreements != null && agreements !is EmptyAgreementInfo) {
                return@runCatching agreements
            }
            // A null flight means the user changed or this uid and model pair is already marked as
            // having no agreement.
            val flight = joinOrCreateFlight(uid, false, model) ?: return@runCatching null
            flight.await()
            readAgreementIfCurrent(uid, model)?.takeIf { it !is EmptyAgreementInfo }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            AppLogger.w(TAG, "getProductAgreements failed: model=$model, reason=${error.message}")
        }.getOrNull()
    }

    /**
     * Goes straight to the API with no caching. Failures are logged and turn into null, while
     * cancellation still propagates.
     */
    suspend fun getResetWifiInfo(model: String): ResetWiFiInfo? {
        return runCatching {
            productApi.getResetWifiInfo(model)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            AppLogger.w(TAG, "getResetWifiInfo failed: model=$model, reason=${error.message}")
        }.getOrNull()
    }

    /**
     * Joins the uid's pending flight if one exists, so concurrent callers share one download and
     * receive the same Result.
     */
    suspend fun refreshProduct(): Result<Unit> {
        val force = false
        val user = userRepository.getCurrentUserOrNull()
        if (user == null) {
            val failure = Result.failure<Unit>(IllegalStateException("refreshProduct without current user"))
            AppLogger.w(TAG, "refreshProduct skipped: no current user")
            return failure
        }
        // Null here means the signed-in user changed between the lookup above and taking the lock.
        val flight = joinOrCreateFlight(user.uid, force, null)
            ?: return Result.failure(AccountChangedException(user.uid))
        return flight.await()
    }

    /**
     * Returns the shared signal, or null when uid is no longer current or the model is marked as
     * having no agreement. Example: agreement lookups for m1 and m2 by uid 7 produce one flight
     * whose observers are m1 and m2. If m2 still has no agreement after success, the pair of 7 and
     * m2 is marked and later lookups skip the refresh.
     */
    private suspend fun joinOrCreateFlight(
        uid: Long,
        force: Boolean,
        model: String?,
    ): CompletableDeferred<Result<Unit>>? {
        return flightMutex.withLock {
            if (!isCurrentUser(uid)) {
                AppLogger.w(TAG, "joinOrCreateFlight skipped: uid changed, uid=$uid, model=$model")
                return null
            }

            val sessionUid = uid
            // A different account makes the old markers meaningless, so they are dropped before
            // this uid's markers are consulted.
            if (currentUid != sessionUid) {
                noAgreementMarkers.clear()
                currentUid = sessionUid
            }

            flightMap[uid]?.let { flight ->
                flight.closed = flight.closed || force
                if (model != null) flight.observers += model
                return flight.signal
            }

            // The marker check happens only when no flight is pending, so a model can still join a
            // flight that is already running.
            if (model != null && noAgreementMarkers.contains(uid to model)) {
                AppLogger.i(TAG, "joinOrCreateFlight skip no-agreement marker: uid=$uid, model=$model")
                return null
            }

            PendingLoadState(uid).apply {
                closed = force
                if (model != null) observers += model
            }.also { flight ->
                flightMap[uid] = flight
                // Starts immediately when idle; otherwise finalizeFlight of the running flight
                // later takes this flight from the queue.
                if (currentFlight == null) {
                    startFlightLocked(flight)
                } else {
                    flightQueue.addLast(flight)
                }
            }.signal
        }
    }

    /**
     * Must be called with flightMutex held, since it writes currentFlight and the markers.
     */
    private fun startFlightLocked(flight: PendingLoadState) {
        currentFlight = flight
        // A fresh download may now supply agreements, so this uid's old no-agreement markers are
        // discarded.
        noAgreementMarkers.removeAll { it.first == flight.id }
        repoScope.launch {
            executeFlight(flight)
        }
    }

    /**
     * Retries once only for ordinary failures of a closed flight. Cancellation and account changes
     * are never retried.
     */
    private suspend fun executeFlight(flight: PendingLoadState) {
        var result: Result<Unit>
        try {
            result = runCatching { refreshProductOnce(flight.id) }
            val throwable = result.exceptionOrNull()
            if (
                result.isFailure &&
                throwable !is CancellationException &&
                throwable !is AccountChangedException &&
                flight.closed
            ) {
                AppLogger.w(TAG, "refreshProduct retry once: uid=${flight.id}")
                result = runCatching { refreshProductOnce(flight.id) }
            }
        } catch (error: CancellationException) {
            result = Result.failure(error)
        }
        // NonCancellable lets finalization still take the lock and complete the signal after
        // repoScope is cancelled.
        withContext(repoContext + NonCancellable) {
            finalizeFlight(flight, result)
        }
    }

    /**
     * Rechecks agreements for each observing model only when the refresh succeeded for the
     * still-current uid. Whatever happens, the finally block completes the signal and hands the
     * slot to the next queued flight.
     */
    private suspend fun finalizeFlight(flight: PendingLoadState, result: Result<Unit>) {
        flightMutex.withLock {
            try {
                val currentUserUid = userRepository.getCurrentUserOrNull()?.uid
                // Re-syncs the marker owner with the active user, so markers of a previous account
                // are not kept.
                if (currentUid != currentUserUid) {
                    noAgreementMarkers.clear()
                    currentUid = currentUserUid
                }

                if (result.isSuccess && currentUserUid == flight.id) {
                    flight.observers.forEach { model ->
                        runCatching {
                            productDao.queryProductAgreementsById(flight.id, model)
                        }.onSuccess { agreements ->
                            if (agreements == null || agreements is EmptyAgreementInfo) {
                                noAgreementMarkers += flight.id to model
                                AppLogger.w(TAG, "refreshProduct no agreement: uid=${flight.id}, model=$model")
                            }
                        }.onFailure { error ->
                            AppLogger.w(
                                TAG,
                                "finalizeFlight agreement recheck failed: uid=${flight.id}, model=$model, reason=${error.message}",
                            )
                        }
                    }
                }
            } catch (error: Exception) {
                AppLogger.w(TAG, "finalizeFlight failed: uid=${flight.id}, reason=${error.message}")
            } finally {
                // Completion comes before the map removal, and all of it runs under the lock, so a
                // caller joining concurrently either gets this signal before completion or creates
                // a new flight.
                flight.signal.complete(result)
                flightMap.remove(flight.id)
                flight.observers.clear()
                // If this flight was queued but never started, it is simply removed from the
                // queue.
                if (currentFlight === flight) {
                    currentFlight = null
                    flightQueue.removeFirstOrNull()?.let(::startFlightLocked)
                } else {
                    flightQueue.remove(flight)
                }
            }
        }
    }

    /**
     * A product failure fails the whole refresh, while a category-details failure is logged and
     * replaced by an empty string. Roles are refreshed in a separate launch, so the flight
     * completes without waiting for them.
     */
    private suspend fun refreshProductOnce(uid: Long) {
        val productRaw = productApi.getProduct().toString()
        val categoryRaw = runCatching {
            productApi.getProductCategoryDetails().toString()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            AppLogger.w(TAG, "refreshProduct category details failed: uid=$uid, reason=${error.message}")
        }.getOrNull().orEmpty()

        val productResponse = JsonFormat.parseToObject<ProductResponse>(productRaw)

        // The ownership check and the writes run non-cancellably, so a cancelled caller cannot
        // leave the DAO and cache file half-updated.
        withContext(repoContext + NonCancellable) {
            ensureCurrentUser(uid)
            persistProductAndCategory(uid, productResponse, productRaw, categoryRaw)
        }
        repoScope.launch {
            refreshRolesIfCurrent(uid)
        }
    }

    /**
     * Roles failures are only logged, and the uid check happens in persistRoles just before
     * saving.
     */
    private suspend fun refreshRolesIfCurrent(uid: Long) {
        runCatching {
            val rolesResponse = productApi.getRoles()
            withContext(repoContext + NonCancellable) {
                persistRoles(uid, rolesResponse)
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            AppLogger.w(TAG, "refreshRoles failed: uid=$uid, reason=${error.message}")
        }
    }

    /**
     * The read runs on repoContext, and the result is discarded if the user changed while it ran.
     */
    private suspend fun readAgreementIfCurrent(uid: Long, model: String): AgreementInfo? {
        val agreements = withContext(repoContext) {
            productDao.queryProductAgreementsById(uid, model)
        }
        if (isCurrentUser(uid)) {
            return agreements
        }
        AppLogger.w(TAG, "getProductAgreements discard uid changed: uid=$uid, model=$model")
        return null
    }

    /**
     * False when no user is signed in as well as when a different uid is.
     */
    private suspend fun isCurrentUser(uid: Long): Boolean {
        val currentUid = userRepository.getCurrentUserOrNull()?.uid
        return !(currentUid == null || currentUid != uid)
    }

    /**
     * Throws AccountChangedException, which executeFlight treats as not worth retrying.
     */
    private suspend fun ensureCurrentUser(uid: Long) {
        if (!isCurrentUser(uid)) {
            AppLogger.w(TAG, "refreshProduct discard uid changed: uid=$uid")
            throw AccountChangedException(uid)
        }
    }

    // Stores the fetched products and categories of uid (the signed-in user) and caches the raw
    // product and category payloads on disk.
    private suspend fun persistProductAndCategory(
        uid: Long,
        product: ProductResponse,
        productRawPayload: String,
        categoryDetailsRawPayload: String,
    ) {
        val currentUser = userRepository.getCurrentUserOrNull()
        // Nothing is written for another account.
        if (currentUser == null || currentUser.uid != uid) {
            throw AccountChangedException(uid)
        }
        // The database rows are written before the cache file and the product-to-category name
        // data, so a failure in the file steps leaves the rows updated.
        productDao.saveProductAndCategory(
            currentUser.uid,
            product.toProductEntity(currentUser),
            product.toCategoryEntity(currentUser),
        )
        val productFile = productFileStore.getProductCacheFile(currentUser.uid)
        // writeText throws if the directory is still missing.
        productFile.parentFile?.mkdirs()
        productFile.writeText(productRawPayload)
        productFileStore.forceRecalculateAndPreheatProductIdToCidName(currentUser.uid, categoryDetailsRawPayload)
    }

    // Saves the roles only while uid is still the signed-in user.
    private suspend fun persistRoles(uid: Long, roles: List<RoleBean>) {
        // Checked right before writing, because this runs in a background launch that can outlive
        // an account switch.
        ensureCurrentUser(uid)
        productFileStore.saveRoles(uid, roles)
    }

    /**
     * Marks work abandoned because the signed-in uid changed; executeFlight does not retry it.
     */
    private class AccountChangedException(uid: Long) : Exception("account changed: uid=$uid")

    private companion object {
        const val TAG = "ProductRepository"
    }
}
