package com.zenreno.smart.refactor.data.repo.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.models.UserInfoV2
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class UserInfoRepository(
    private val accountRemote: UserRepository,
    private val api: IRockUserApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val prefsStore: DataStore<Preferences>,
    private val accountKey: Preferences.Key<String>,
) {

    init {
        // Starts on construction in the given scope; the constructor does not wait for it.
        scope.launch { refreshTokenForMainMallApi() }
    }

    suspend fun adjustUserCountry(ui: UserInfoV2): Result<Unit> =
        runSuspendCatching(ioDispatcher) {
            val user = accountRemote.getCurrentUserAfterLogin()
            val oldCountryCode = ui.countryCode //'1' is US, '86' is China

            //Check change country code or change area
            if (oldCountryCode.isNotEmpty() && user.dialingCode != oldCountryCode) {
                val oldCountryTuya = ui.country
                val newCountryTuya = user.domainCode
                // An empty stored country, or one equal to the domain code, falls back to
                // adjusting only the dialing code.
                if (oldCountryTuya.isNotEmpty() && newCountryTuya != oldCountryTuya) {
                    //Double check change country or change area
                    accountRemote.adjustCountry(oldCountryTuya, oldCountryCode)
                } else {
                    //Change country code
                    accountRemote.adjustDialingCode(oldCountryCode)
                }
                // Runs only after one of the two adjustments succeeds; a throw from either skips
                // it.
                clearAccountSaved()
            }
        }

    suspend fun changeNickName(nickName: String): Result<Result<UserInfoV2>> =
        runSuspendCatching(ioDispatcher) {
            api.changeNickname(nickName)
            // The outer Result fails when the rename throws; the inner one is what the refresh
            // returns.
            refreshUserInfo()
        }

    suspend fun clearAccountSaved(): Result<Preferences> =
        runSuspendCatching(ioDispatcher) { prefsStore.edit { it[accountKey] = "" } }

    // Runs the block on the given context; unexpected exceptions are logged and returned as a failure
    private suspend inline fun <T> runSuspendCatching(
        context: CoroutineContext,
        crossinline block: suspend CoroutineScope.() -> T,
    ): Result<T> =
        try {
            Result.success(withContext(context) { block() })
        } catch (e: Throwable) {
            // API errors, IoT errors, cancellation and non-Exception throwables are not logged,
            // but every throwable, cancellation included, still comes back as a failure rather
            // than being rethrown.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.failure(e, "rrRunCatching", e)
        }
}
