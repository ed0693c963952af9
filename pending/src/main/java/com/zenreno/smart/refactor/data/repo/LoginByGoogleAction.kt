/*
 * Logs a user in with a Google third-party token. It first resolves the account region from the
 * platform, passes it to the callback, then calls the third-party login endpoint on a client built
 * for the provider's base URL and saves the response. If resolving the region fails with error
 * code 2008, it resolves the region from the platform's e-mail instead and logs in through the
 * repository's challenge flow. Every path returns a Result rather than throwing, and failures of
 * either login step are logged.
 */
package com.zenreno.smart.refactor.data.repo

import apiclient.ApiClientFactory
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.sdk.networkv2.api.IAccountApi
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import common.getErrorCode
import common.writeLog
import kotlin.collections.o0O0O00_2
import java.util.concurrent.CancellationException

class LoginByGoogleAction(
    private val onRegionLoaded: (Region) -> Unit,
    private val repository: AccountRepository,
    private val platform: ThirdPartyLoginPlatform.GOOGLE,
    private val agreeVersion: Int
) {
    /**
     * The outer try only sees failures from the region lookup, the callback and client creation,
     * because the inner try turns every login failure into a Result itself.
     */
    suspend fun invoke(): Result<LoginResponse> {
        val accountApi = repository.accountApiProvider
        return try {
            val region = accountApi.getRegionByPlatform(platform)
            // The callback runs before the login call, so a caller receives the region even when
            // the login later fails.
            onRegionLoaded(repository.mapRegion(region))
            val iAccountApi =
                ApiClientFactory.create(accountApi.baseUrl, null).create(IAccountApi::class.java)
            try {
                val thirdPartyLoginResponse = iAccountApi.loginByThirdParty(
                    platform = platform.name,
                    token = platform.token,
                    agreeVersion = agreeVersion
                )
                // Saving happens only after loginByThirdParty returns. Null is passed where the
                // phone flow passes the mobile number.
                repository.saveLogin(
                    null,
                    thirdPartyLoginResponse,
                    accountApi.baseUrl
                )
                Result.success(thirdPartyLoginResponse)
            } catch (e: Throwable) {
                // Report unexpected exceptions, then log and wrap the failure
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    o0O0O00_2.Oooo00o()
                    if (DebugConfig.isCrashReportEnabled) {
                        CrashReport.postCatchedException(e)
                    }
                }
                writeLog("rrRunCatching", e.stackTraceToString())
                Result.failure(e)
            }
        } catch (e: Throwable) {
            // Only error code 2008 falls back to resolving the region by e-mail
            if (e.getErrorCode() != 2008) {
                return Result.failure(e)
            }
            try {
                // The fallback reuses the same platform object. Unlike the first path, it also
                // sends displayName and avatarUrl through loginWithChallenge, with user and pass
                // left null.
                val region = accountApi.getRegionByEmail(platform.email)
                onRegionLoaded(repository.mapRegion(region))
                val iAccountApi =
                    ApiClientFactory.create(accountApi.baseUrl, null).create(IAccountApi::class.java)
                val thirdPartyLoginResponse = repository.loginWithChallenge(
                    apiService = iAccountApi,
                    platform = platform.name,
                    loginThirdPartyTokenType = platform.token,
                    name = platform.displayName,
                    agreeVersion = agreeVersion,
                    user = null,
                    pass = null,
                    avatarUrl = platform.avatarUrl
                )
                repository.saveLogin(
                    null,
                    thirdPartyLoginResponse,
                    accountApi.baseUrl
                )
                Result.success(thirdPartyLoginResponse)
            } catch (e: Throwable) {
                // Report unexpected exceptions, then log and wrap the failure
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    o0O0O00_2.Oooo00o()
                    if (DebugConfig.isCrashReportEnabled) {
                        CrashReport.postCatchedException(e)
                    }
                }
                writeLog("rrRunCatching", e.stackTraceToString())
                Result.failure(e)
            }
        }
    }
}
