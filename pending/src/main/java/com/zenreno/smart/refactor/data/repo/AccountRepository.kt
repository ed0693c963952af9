package com.zenreno.smart.refactor.data.repo

import apiclient.ApiClientFactory
import com.bumptech.glide.load.resource.bitmap.o00Oo0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.network.AccountApiProvider
import com.zenreno.smart.sdk.networkv2.api.IAccountApi
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2

/**
 * Handles account authentication against the cloud account API.
 */
class AccountRepository(
    private val apiProvider: AccountApiProvider,
    private val authService: AccountAuthService,
) {

    /**
     * Logs in with an email code. The region comes from the email lookup, not the caller, and the
     * area is empty.
     */
    suspend fun authByEmailCode(
        email: String,
        code: String,
        version: Int,
        onRegionLoaded: (Region) -> Unit,
    ): Result<LoginResponse> {
        // Every Throwable is caught, so failures come back as Result.failure and never propagate.
        return try {
            val region = apiProvider.loadRegion(email)
            // The looked-up region is passed to the callback before any login request. The host is
            // read only after this lookup.
            onRegionLoaded(resolveRegion(region))

            val baseUrl = apiProvider.host
            val authCache = authService.fetchChallenge(baseUrl)
            val accountApi = ApiClientFactory.create(apiProvider.host, null).service(IAccountApi::class.java)
            val resp: LoginResponse = accountApi.login(
                headerCaptcha = authCache.token,
                headerSession = authCache.sessionId,
                area = "",
                username = email,
                type = "AUTH_EMAIL_CODE",
                verifyCode = code,
                version,
            )
            val toRet = afterLogin(email, resp, baseUrl)
            Result.success(toRet)
        } catch (e: Throwable) {
            // API, IoT and cancellation failures are expected; only unexpected exceptions are reported
            if (e !is ApiException
                && e !is IoTApiException
                && e !is CancellationException
                && e is Exception) {
                o0O0O00_2.Oooo00o()
                // Crash reports are posted only in debug builds, and only for unexpected
                // Exceptions. Errors and the expected API, IoT and cancellation failures still
                // fail the Result, but are never reported.
                if (DebugConfig.isDebugEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            // This runs for every caught failure, expected or not, before it is wrapped.
            o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
            Result.failure(e)
        }
    }

    /**
     * Logs in with an SMS code. The caller supplies the region, whose dialing code is sent as the
     * area.
     */
    suspend fun authByPhoneAndCode(
        region: Region,
        mobile: String,
        code: String,
        version: Int,
    ): Result<LoginResponse> {
        return try {
            // The region must be set before the host is read, so the challenge and login both use
            // that region's host.
            apiProvider.setRegion(region)
            val baseUrl = apiProvider.host
            val accountApi = ApiClientFactory.create(baseUrl, null).service(IAccountApi::class.java)
            val authCache = authService.fetchChallenge(baseUrl)
            val resp: LoginResponse = accountApi.login(
                headerCaptcha = authCache.token,
                headerSession = authCache.sessionId,
                area = region.dialingCode,
                username = mobile,
                type = "AUTH_SMS_CODE",
                verifyCode = code,
                version,
            )
            val toRet = afterLogin(mobile, resp, apiProvider.host)
            Result.success(toRet)
        } catch (e: Throwable) {
            // API, IoT and cancellation failures are expected; only unexpected exceptions are reported
            if (e !is ApiException
                && e !is IoTApiException
                && e !is CancellationException
                && e is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.isDebugEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
            Result.failure(e)
        }
    }
}
