/*
 * Keeps the signed-in user's profile and the mall API token in local DataStores, filling them from
 * the remote user API. Construction starts two coroutines: one refreshes the mall token, and one
 * sends every non-null stored profile to adjustUserCountry. The mall token and its save time are
 * stored under keys built from the current user's rruid, so each lookup first goes through
 * getCurrentUserAfterLogin. Most public suspend methods use the same catch block, which turns any
 * throwable into the Result that GeneralUtils.logAndFail returns.
 */
package com.zenreno.smart.refactor.data.repo.user

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.models.UserInfoV2
import com.zenreno.smart.refactor.data.models.isCNForUser
import com.zenreno.smart.refactor.data.repo.ApiSecretRepo
import com.zenreno.smart.refactor.extensions.toRegion
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import app.crypto3.EncryptedMmkvStorage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.crypto3.EncryptedMmkvStorage as StorageProvider
import com.zenreno.smart.refactor.data.repo.user.UserRepository as AccountRemoteSource
import kotlin.coroutines.CoroutineContext

class UserInfoRepository(
   private val accountRemote: AccountRemoteSource,
   private val api: IRockUserApi,
   private val dispatcher: CoroutineDispatcher,
   scope: CoroutineScope,
   private val context:Context,
   private val prefsStore: DataStore<Preferences>,
   private val userStore: DataStore<UserInfoV2>,
   private val imageRequestFactory: OooO0O0_2,
   private val repository: ApiSecretRepo
) {

    /**
     * The only preference key here that does not include the user's rruid; only clearAccountSaved
     * touches it.
     */
    private val accountKey = stringPreferencesKey("account")

    private val miscPrefs: EncryptedMmkvStorage = StorageProvider.getStorage(context, "MISC")

    /**
     * The two launches run independently, and the second uses the injected dispatcher. Its
     * collector stays active while the flow emits, so adjustUserCountry runs again on every
     * emission.
     */
    init {
        scope.launch { refreshTokenForMainMallApi() }
        scope.launch(dispatcher) {
            getUserInfoFlow().collect { userInfo ->
                if (userInfo != null) {
                    adjustUserCountry(userInfo)
                }
            }
        }
    }

    /**
     * The emitted user is ignored. Each emission of userFlow restarts collection of
     * userStore.data, so the stored profile is emitted again whenever the account flow changes.
     */
    fun getUserInfoFlow(): Flow<UserInfoV2?> = accountRemote.userFlow.flatMapLatest {
        userStore.data
    }


    suspend fun refreshUserInfo(): Result<UserInfoV2?> = try {
        // NonCancellable lets the fetch and the write finish even if the caller is cancelled. If
        // api.getUserInfo throws, updateData keeps the previous stored value.
        Result.success(withContext(dispatcher + NonCancellable) {
            userStore.updateData { api.getUserInfo() }
        })
    } catch (e: Throwable) {
        // Expected API errors, cancellation and non-Exception throwables skip
        // LogUtils.logException, but every throwable still reaches logAndFail, whose result is
        // returned.
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    suspend fun getMallTokenKeyOrThrow(): Preferences.Key<String> {
        val user = accountRemote.getCurrentUserAfterLogin()
        // For example, rruid "u1" gives the key "u1@token_mall_api".
        return stringPreferencesKey(user.rruid + "@token_mall_api")
    }

    suspend fun getMallTokenTimeKeyOrThrow(): Preferences.Key<Long> {
        val user = accountRemote.getCurrentUserAfterLogin()
        return longPreferencesKey(user.rruid + "@token_mall_api_time")
    }

    /**
     * Writes the token and its save time in one edit, so both keys change together. The time is in
     * whole seconds, so 5_123 ms is stored as 5.
     */
    suspend fun refreshTokenForMallApi(
        tokenForMallApi: String
    ): Result<Preferences> = try {
        Result.success(withContext(dispatcher) {
            prefsStore.edit {
                it[getMallTokenKeyOrThrow()] = tokenForMallApi
                it[getMallTokenTimeKeyOrThrow()] = System.currentTimeMillis() / 1000
            }
        })
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    /**
     * 设置密码
     */
    suspend fun setPassword(
        password: String
    ): Result<ApiWrapper<Unit>> = try {
        Result.success(withContext(dispatcher) {
            api.setPassword("", "", password)
        })
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    /**
     * runBlocking blocks the calling thread until the current user and the first preferences
     * snapshot are read. It yields null when no token is saved for that user.
     */
    fun getTokenForMallApi(): String? = runBlocking {
        val cacheKey = getMallTokenKeyOrThrow()
        val token = prefsStore.data.map {
            it[cacheKey]
        }.first()

        return@runBlocking token
    }

    /** Resets the stored user info to empty (the mall answers 430 for a session it no longer accepts). */
    suspend fun clearUserInfo() {
        withContext(dispatcher) {
            // Writes a default-constructed UserInfoV2 rather than null. getUserInfoFlow therefore
            // emits a non-null value, and the init collector passes it to adjustUserCountry.
            userStore.updateData { UserInfoV2() }
        }
    }

    /**
     * 清理商城token
     */
    suspend fun clearMallToken(): Result<Preferences> = try {
        Result.success(withContext(dispatcher) {
            prefsStore.edit {
                it.remove(getMallTokenKeyOrThrow())
                it.remove(getMallTokenTimeKeyOrThrow())
            }
        })
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    suspend fun clearAccountSaved(): Result<Preferences> = try {
        Result.success(withContext(dispatcher) {
            prefsStore.edit {
                it.remove(accountKey)
            }
        })
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    suspend fun refreshTokenForMainMallApi(): Result<Unit> = try {
        val response = accountRemote.getCurrentUserAfterLogin()
        // Only users of the CN region have a mall token to refresh
        if (response.toRegion().isCNForUser) {
            withContext(dispatcher) {
                // api.getMallToken is called only when the stored token is judged invalid. The
                // Result returned by refreshTokenForMallApi is not inspected here.
                if (checkMallTokenInvalid()) {
                    refreshTokenForMallApi(api.getMallToken())
                }
            }
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    /**
     * Sends the given profile to the API and returns Unit whatever the response holds.
     */
    suspend fun adjustUserCountry(
        it: UserInfoV2
    ): Result<Unit> = try {
        withContext(dispatcher) {
            api.adjustUserCountry(it)
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    /**
     * flatMapConcat builds the key for each user emission and then follows the preferences.
     * Callers take only first(), so a check reads the stored value for the first user emitted.
     */
    private val mallTokenState: Flow<String?> = accountRemote.userFlow
        .flatMapConcat {
            val key = getMallTokenKeyOrThrow()
            prefsStore.data.map { it[key] }
        }
    private val mallTokenTimeState: Flow<Long?> = accountRemote.userFlow
        .flatMapConcat {
            val key = getMallTokenTimeKeyOrThrow()
            prefsStore.data.map { it[key] }
        }

    // The mall token is invalid when it is missing or was saved more than 20 days ago (time in seconds)
    private suspend fun checkMallTokenInvalid(): Boolean {
        val token = mallTokenState.first() ?: ""
        val time = mallTokenTimeState.first() ?: 0L
        // The limit is 60*60*24*20 = 1_728_000 seconds. A missing time defaults to 0, so the
        // elapsed time exceeds the limit for any current clock. An empty token counts as missing.
        return token.isEmpty() || (System.currentTimeMillis() / 1000 - time) > 60 * 60 * 24 * 20
    }

    /**
     * The outer Result fails only if changeNickname or the dispatch throws. The inner Result is
     * refreshUserInfo's own, so the rename can succeed while the refresh fails.
     */
    suspend fun changeNickName(nickName: String): Result<Result<UserInfoV2?>> =
        runSuspendCatching(dispatcher) {
            api.changeNickname(nickName)
            refreshUserInfo()
        }

    // Runs the block on the given context; unexpected exceptions are logged and returned as a failure
    private suspend inline fun <T> runSuspendCatching(
        context: CoroutineContext,
        crossinline block: suspend CoroutineScope.() -> T,
    ): Result<T> =
        try {
            // The block runs inside withContext, so its exceptions are caught here and filtered
            // the same way as in the public methods.
            Result.success(withContext(context) { block() })
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
}
