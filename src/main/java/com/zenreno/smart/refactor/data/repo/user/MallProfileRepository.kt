package com.zenreno.smart.refactor.data.repo.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.extensions.isValid
import com.zenreno.smart.sdk.api.IMallApi
import com.zenreno.smart.sdk.api.IMallData
import com.zenreno.smart.sdk.bean.MallProfile
import com.zenreno.smart.sdk.bean.ProfileArray
import com.zenreno.smart.sdk.bean.ProfileSingle
import com.zenreno.smart.sdk.bean.Regions
import com.zenreno.smart.sdk.bean.UpdateProfileArray
import com.zenreno.smart.sdk.bean.UpdateProfileSingle
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.internal.common.util.JsonFormat as KS
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.util.concurrent.CancellationException
import app.logging.Logger2 as LogHolder
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger

/**
 * A repository for managing mall profiles and related data.
 *
 * @property loginInfoRepo The repository for managing login information.
 * @property userInfoRepo The repository for managing user information.
 * @property mallApi The API for accessing mall-related functionality.
 * @property mallData The data source for mall-related functionality.
 * @property dataStore The data store for storing profile data.
 * @property ioDispatcher The dispatcher for performing IO operations.
 * @property defaultScope The scope whose context is used for saving data.
 * @property regionsKey The key for storing regions data.
 * @property timestampKey The key for storing the last timestamp for regions data.
 * @property clock The clock for getting the current time.
 */
class MallProfileRepository(
    private val loginInfoRepo: UserRepository,
    private val userInfoRepo: UserInfoRepository,
    private val mallApi: IMallApi,
    private val mallData: IMallData,
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultScope: CoroutineScope,
    private val regionsKey: Preferences.Key<String>,
    private val timestampKey: Preferences.Key<Long>,
    private val clock: ClockInterface,
) {

    /**
     * Refreshes the user's profile.
     *
     * This method checks if the user's login information is valid, and if it is, it saves the user's profile from the server.
     * It also handles any errors that occur during the process.
     */
    suspend fun refreshProfile(): Result<Unit> =
        runCatching {
            // Without a valid login nothing is fetched and the result is still success.
            val loginInfo = loginInfoRepo.getLoginResponse()
            if (loginInfo != null && loginInfo.isValid()) {
                withContext(ioDispatcher) {
                    saveProfileFromServer()
                }
            }
        }.onFailure {
            // Only unexpected Exceptions are reported. API errors and cancellation are only
            // logged, and Throwables that are not Exceptions are logged but never reported.
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                LogUtils.logException("rrRunCatching", it)
            }
            LogHolder.e("rrException", "rrRunCatching", it)
        }


    private suspend fun saveProfileFromServer() {
        // A failed fetch is logged here and not rethrown, so refreshProfile still returns success
        // for it.
        runCatching {
            mallApi.getProfile()
        }.onFailure {
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                LogUtils.logException("rrRunCatching", it)
            }
            LogHolder.e("rrException", "rrRunCatching", it)
        }.onSuccess {
            AppLogger.info("MallProfileRepository", "save -- $it")
            saveProfile(it)
        }.onFailure {
            // Runs only when getProfile itself failed, since exceptions thrown by saveProfile
            // inside onSuccess escape this runCatching and reach refreshProfile instead. Code 430
            // clears the stored user info.
            if (it is ApiException && it.code == 430) {
                userInfoRepo.clearUserInfo()
            }
        }
    }

    /**
     * Updates a single field in the user's profile.
     *
     * @param key The field to update.
     * @param value The new value for the field.
     */
    suspend fun updateSingle(key: String, value: String): Result<Unit> =
        runCatching {
            withContext(ioDispatcher) {
                val param = UpdateProfileSingle(
                    listOf(
                        ProfileSingle(key, value)
                    )
                )
                val profile = mallApi.updateProfileSingle(param)
                saveProfile(profile)
            }
        }.onFailure {
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                LogUtils.logException("rrRunCatching", it)
            }
            LogHolder.e("rrException", "rrRunCatching", it)
        }

    /**
     * Updates an array field in the user's profile.
     *
     * @param key The field to update.
     * @param value The new value for the field.
     */
    suspend fun updateArray(key: String, value: List<String>): Result<Unit> =
        runCatching {
            withContext(ioDispatcher) {
                val param = UpdateProfileArray(
                    listOf(
                        ProfileArray(
                            key,
                            value,
                        )
                    )
                )
                val profile = mallApi.updateProfileArray(param)
                saveProfile(profile)
            }
        }.onFailure {
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                LogUtils.logException("rrRunCatching", it)
            }
            LogHolder.e("rrException", "rrRunCatching", it)
        }

    /**
     * Saves the user's profile to the data store.
     *
     * @param data The profile data to save.
     */
    private suspend fun saveProfile(data: MallProfile) {
        // The write runs under defaultScope's context, including its Job, rather than the
        // caller's, while the caller still waits for it to finish.
        withContext(defaultScope.coroutineContext) {
            // With no login response the profile is dropped without error.
            val loginInfo = loginInfoRepo.getLoginResponse() ?: return@withContext
            // Profiles are stored per user, for example rruid "abc" gives key
            // "abc@key_mall_profile". clearProfile and profileFlow build the same key and must
            // stay in step with this format.
            val key = stringPreferencesKey("${loginInfo.rruid}@key_mall_profile")
            dataStore.edit {
                it[key] = KS.encodeToString(data)
            }
        }
    }

    /**
     * Saves the user's regions to the data store.
     *
     * @param data The regions data to save.
     */
    suspend fun saveRegions(data: Regions) {
        withContext(defaultScope.coroutineContext) {
            dataStore.edit {
                it[regionsKey] = KS.encodeToString(data)
            }
        }
    }

    /**
     * Refreshes the user's regions.
     *
     * This method fetches the user's regions, saves them to the data store, and updates the last timestamp.
     */
    private suspend fun refreshRegions(): Result<Preferences> =
        runCatching {
            withContext(ioDispatcher) {
                val data = mallData.fetchRegions()
                saveRegions(data)
                // The timestamp is written in a separate edit after the regions, and only if the
                // fetch and save succeeded, so a failed fetch leaves the old timestamp and the
                // next call retries.
                dataStore.edit {
                    it[timestampKey] = clock.currentTimeMillis()
                }
            }
        }.onFailure {
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                LogUtils.logException("rrRunCatching", it)
            }
            LogHolder.e("rrException", "rrRunCatching", it)
        }

    /**
     * Refreshes the user's regions if they have expired.
     *
     * This method checks if the user's regions have expired, and if they have, it refreshes them.
     */
    suspend fun refreshRegionsWhenExpired(): Result<Unit> =
        runCatching {
            val loginInfo = loginInfoRepo.getLoginResponse()
            if (loginInfo != null && loginInfo.isValid()) {
                withContext(ioDispatcher) {
                    val localRegions = regionsCache.first()
                    // Missing or empty regions force a refresh whatever the timestamp says.
                    if (localRegions?.regions.isNullOrEmpty()) {
                        // refreshRegions catches its own failures, and its Result is discarded by
                        // the outer block, so this call still reports success when the refresh
                        // fails.
                        return@withContext refreshRegions()
                    }
                    val current = clock.currentTimeMillis()
                    // A missing timestamp counts as 0, which makes the duration exceed a day and
                    // forces a refresh.
                    val timestamp = timestampCache.first() ?: 0L
                    val duration = current - timestamp
                    // Cached regions expire after one day.
                    if (duration > 86400000L) {
                        refreshRegions()
                    } else {
                        Unit
                    }
                }
            }
        }.onFailure {
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                LogUtils.logException("rrRunCatching", it)
            }
            LogHolder.e("rrException", "rrRunCatching", it)
        }

    suspend fun clearProfile(): Result<Unit> =
        runCatching {
            withContext(ioDispatcher) {
                val loginInfo = loginInfoRepo.getLoginResponse() ?: return@withContext
                val key = stringPreferencesKey("${loginInfo.rruid}@key_mall_profile")
                dataStore.edit {
                    // The key is overwritten with an empty JSON object rather than removed, so
                    // profileFlow decodes "{}" instead of taking its missing-key default.
                    it[key] = "{}"
                }
            }
        }.onFailure {
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                LogUtils.logException("rrRunCatching", it)
            }
            LogHolder.e("rrException", "rrRunCatching", it)
        }

    suspend fun clearRegions(): Result<Preferences> =
        runCatching {
            withContext(ioDispatcher) {
                dataStore.edit {
                    // Only the regions are overwritten, and the timestamp is kept.
                    it[regionsKey] = "{}"
                }
            }
        }.onFailure {
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                LogUtils.logException("rrRunCatching", it)
            }
            LogHolder.e("rrException", "rrRunCatching", it)
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun profileFlow(): Flow<MallProfile> = loginInfoRepo
        .loginResponseFlow()
        .flatMapLatest { loginInfo ->
            if (loginInfo == null) {
                // With no login the flow emits a single default profile.
                flowOf(MallProfile())
            } else {
                // flatMapLatest drops the previous user's stream when the login changes, so only
                // the current user's key is observed.
                val key = stringPreferencesKey("${loginInfo.rruid}@key_mall_profile")
                dataStore.data.map { localProfile ->
                    localProfile[key]?.let {
                        // A stored string that fails to decode throws into the collector instead
                        // of falling back to a default.
                        KS.decodeFromString<MallProfile>(it)
                    } ?: MallProfile()
                }
            }
        }

    /**
     * Emits null when no regions have been stored.
     */
    fun getRegionListFlow() = regionsCache.map { it?.regions }

    private val regionsCache: Flow<Regions?> = dataStore.data.map { preferences ->
        preferences[regionsKey]?.let {
            KS.decodeFromString<Regions>(it)
        }
    }

    /**
     * Stays null until refreshRegions has completed once.
     */
    private val timestampCache: Flow<Long?> = dataStore.data.map { it[timestampKey] }
}
