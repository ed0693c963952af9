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
import com.zenreno.smart.utils.PasswordEncoder
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2

/**
 * Each call builds a fresh client from the current base URL, so a region change applies to the
 * next request.
 */
internal class AccountRepository(
    private val authService: AccountAuthService,
    private val apiProvider: AccountApiProvider
) {

    suspend fun loginByPhoneAndCode(
        region: Region,
        mobile: String,
        code: String,
        version: Int
    ): Result<LoginResponse> {
        // Failures come back as a failed Result instead of being thrown. Cancellation is caught
        // here too and is not reported below.
        return runCatching {
            // The region is updated before any read of apiProvider.baseUrl, so the client, the
            // challenge and finishLogin all use the value set after this call.
            apiProvider.updateRegion(region)
            val api = ApiClientFactory.retrofit(
                baseUrl = apiProvider.baseUrl,
                interceptors = null
            ).create(IAccountApi::class.java)
            // The challenge id and key travel with the login request, so each attempt fetches a
            // new challenge from the same base URL.
            val challenge = authService.requestChallenge(apiProvider.baseUrl)
            val response = api.loginBySms(
                challengeId = challenge.challengeId,
                key = challenge.challengeKey,
                countryCode = region.dialingCode,
                mobile = mobile,
                type = "LOGIN_SMS_CODE",
                validateCode = code,
                agreeVersion = version,
            )
            finishLogin(
                account = mobile,
                response = response,
                baseUrl = apiProvider.baseUrl
            )
        }.onFailure {
            // Unexpected exceptions (not API errors or cancellation) are reported
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                o0O0O00_2.Oooo00o()
                // Only Exception subclasses other than API errors and cancellation reach this
                // report, and only when crash reporting is enabled. Other Throwables are never
                // posted.
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(it)
                }
            }
            o00Oo0_2.OooO0oo(it, "rrRunCatching", it)
        }
    }

    suspend fun loginByWechat(
        code: String,
        agreeVersion: Int,
    ): Result<LoginResponse> {
        return runCatching {
            // WeChat login always uses the CN region, whatever region was set before.
            apiProvider.updateRegion(Region.CN)
            val api = ApiClientFactory.retrofit(
                baseUrl = apiProvider.baseUrl,
                interceptors = null
            ).create(IAccountApi::class.java)
            // No account identifier is passed for WeChat login.
            finishLogin(
                account = null,
                response = api.wechatLogin(code, agreeVersion),
                baseUrl = apiProvider.baseUrl
            )
        }.onFailure {
            // Unexpected exceptions (not API errors or cancellation) are reported
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(it)
                }
            }
            o00Oo0_2.OooO0oo(it, "rrRunCatching", it)
        }
    }

    suspend fun registerByEmail(
        region: Region,
        mobile: String,
        password: String,
        smsCode: String,
        version: Int,
        receiveNotification: Int,
    ): Result<LoginResponse> {
        return runCatching {
            apiProvider.updateRegion(region)
            val api = ApiClientFactory.retrofit(
                baseUrl = apiProvider.baseUrl,
                interceptors = null
            ).create(IAccountApi::class.java)
            val challenge = authService.requestChallenge(apiProvider.baseUrl)
            val countryCode = region.dialingCode
            val identifyType = region.domainCode
            // The password is encoded with this challenge's id, so it must be sent with the same
            // challenge's id and key.
            val encodedPassword = PasswordEncoder.encode(password, challenge.challengeId)
            val response = api.registerByEmail(
                challengeId = challenge.challengeId,
                key = challenge.challengeKey,
                email = mobile,
                countryCode = countryCode,
                identifyType = identifyType,
                password = encodedPassword,
                validateCode = smsCode,
                agreeDataProtocol = version,
                usageCollectionPolicy = receiveNotification
            )
            finishLogin(
                account = mobile,
                response = response,
                baseUrl = apiProvider.baseUrl
            )
        }.onFailure {
            // Unexpected exceptions (not API errors or cancellation) are reported
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(it)
                }
            }
            o00Oo0_2.OooO0oo(it, "rrRunCatching", it)
        }
    }
}
