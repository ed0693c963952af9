/*
 * Loads a user's home, preferring the locally stored row and falling back to the home-detail API,
 * whose result is saved with upsertHome. getCurrentHome reads the cache first, while refreshHome
 * always fetches for the logged-in user. Both turn any throwable into the Result from
 * GeneralUtils.logAndFail. The constructor waits for connectivity to report once.
 */
package com.zenreno.smart.refactor.data.repo.home

import com.zenreno.smart.refactor.data.repo.home.NetActiveMonitor
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.toHomeEntity
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

class HomeRepositoryV2 @Inject constructor(
    private val api: IHomeApiV2,
    private val dao: HomeDao,
    private val connectivityMonitor: NetActiveMonitor,
    private val userRepository: UserRepository,
    private val scope: CoroutineDispatcher,
) {
    init {
        // Blocks the constructing thread until netActive emits its first value; if it never emits,
        // construction never returns.
        runBlocking {
            connectivityMonitor.netActive.first()
        }
    }

    suspend fun getCurrentHome(currentUid: Long): Result<RRHome> {
        return try {
            val cached = dao.getHomeByUid(currentUid)
            // A row with id -1 counts as no home, so uid 5 with a cached id of -1 still goes to
            // the API.
            if (cached != null && cached.id != -1L) {
                // These global settings are only set on a cache hit; the API path below leaves
                // them untouched.
                DeviceManager.sequence = cached.id
                SdkHelper.createHomeViewModel().rrHomeId = cached.rrHomeId
                SdkHelper.createHomeViewModel().homeName.value = cached.name
                Result.success(cached)
            } else {
                val home = api.getHomeDetail(null)
                    .toHomeEntity(currentUid)
                withContext(Dispatchers.IO) { dao.upsertHome(home) }
                Result.success(home)
            }
        } catch (e: Throwable) {
            // Expected API and cancellation failures are not logged
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            // Every throwable ends here, including Errors and cancellations, and the returned
            // failure becomes the result.
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * Consecutive equal rows, such as an upsert writing unchanged data, emit only once.
     */
    fun observeCurrentHome(uid: Long) = dao
        .observeHomeByUid(uid)
        .distinctUntilChanged()

    /**
     * Reads the cache only; returns null when there is no current user or no stored row.
     */
    suspend fun getCurrentHomeOrNull(): RRHome? {
        val uid = userRepository.getCurrentUserOrNull()
            ?.uid ?: return null

        return dao.getHomeByUid(uid)
    }

    suspend fun refreshHome(): Result<RRHome> {
        return try {
            // A failure to get the user is caught below like an API failure.
            val user = userRepository.getCurrentUserAfterLogin()
            val home = api.getHomeDetail(null)
                .toHomeEntity(user.uid)
            withContext(Dispatchers.IO) { dao.upsertHome(home) }

            Result.success(home)
        } catch (e: Throwable) {
            // Expected API and cancellation failures are not logged
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }
}
