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

import kotlinx.coroutines.coroutineScope

class AccountRepository(
    private val apiProvider: AccountApiProvider,
    private val authService: AccountAuthService
) {
    /**
     * Registers a phone account for the given region and returns the login result. Failures inside
     * the block come back as Result.failure instead of being thrown.
     */
    suspend fun wechatPhoneRegister(
        region: Region,
        username: String,
        password: String,
        smsCode: String,
        version: Int,
        platform: String,
        platformInfo: String
    ): Result<LoginResponse> {
        return coroutineScope {
            try {
                // The region is selected before baseUrl is read, because the client and the
                // challenge request below both use that baseUrl.
                apiProvider.selectRegion(region)
                val retrofit = ApiClientFactory.getInstance(apiProvider.baseUrl, null).create(IAccountApi::class.java)
                val nonceResult = authService.fetchChallenge(apiProvider.baseUrl)
                // The password is encoded with the challengeId of this one fetched challenge, and
                // the same challenge's id and nonce go into the request below.
                val encryptedPassword = PasswordEncoder.encode(password, nonceResult.challengeId)
                val response = retrofit.wechatPhoneRegister(
                    authType = nonceResult.challengeId,
                    authCode = nonceResult.nonce,
                    account = username,
                    countrycode = region.dialingCode,
                    countryname = region.domainCode,
                    password = encryptedPassword,
                    validateCode = smsCode,
                    validateType = version,
                    newregisterflow = platform,
                    ticket = platformInfo,
                    thirdid = ""
                )
                Result.success(processLoginResponse(null, response, apiProvider.baseUrl))
            } catch (e: Throwable) {
                // Only unexpected failures are reported; API errors and cancellation are not
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    o0O0O00_2.Oooo00o()
                    // Unexpected exceptions go to CrashReport only when this flag is on.
                    if (DebugConfig.crashReportEnabled) {
                        CrashReport.postCatchedException(e)
                    }
                }
                // This runs for every caught failure, including API errors and cancellation.
                o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
                Result.failure(e)
            }
        }
    }

}
