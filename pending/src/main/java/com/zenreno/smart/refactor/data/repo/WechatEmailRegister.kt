/*
 * Registers an email account linked to a WeChat authorization code and returns the login response
 * as a Result. After the region is set, an IAccountApi client is built on apiProvider's baseUrl.
 * authService then fetches a challenge from that same URL, and its sessionKey and nonce are sent
 * with the request. handleLoginResponse processes the server's answer before it is wrapped, and
 * failures take the shared catch-and-report path.
 */
package com.zenreno.smart.refactor.data.repo

import apiclient.ApiClientFactory
import com.bumptech.glide.load.resource.bitmap.o00Oo0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.sdk.networkv2.api.IAccountApi
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.zenreno.smart.utils.PasswordEncoder
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2

suspend fun AccountRepository.wechatEmailRegister(
    region: Region,
    username: String,
    password: String,
    emailCode: String,
    platform: String,
    platformInfo: String,
    version: Int,
    receiveEmailNotification: Int,
    authorizationCode: String,
): Result<LoginResponse> = withContext(Dispatchers.IO) {
    try {
        apiProvider.setRegion(region)
        val api = ApiClientFactory.create(apiProvider.baseUrl, null)
            .createApi(IAccountApi::class.java)
        // Each call fetches its own challenge. Its sessionKey is sent as a field and also used as
        // the key for PasswordEncoder below.
        val challenge = authService.fetchChallenge(apiProvider.baseUrl)
        // Arguments are positional, so their order must match the parameters of
        // IAccountApi.wechatEmailRegister; the final one is passed as an empty string.
        val response = api.wechatEmailRegister(
            challenge.sessionKey,
            challenge.nonce,
            username,
            region.dialingCode,
            region.domainCode,
            PasswordEncoder.encode(password, challenge.sessionKey),
            emailCode,
            platform,
            platformInfo,
            version,
            receiveEmailNotification,
            authorizationCode,
            "",
        )
        // handleLoginResponse receives null first and the same baseUrl. Its return value, not the
        // raw response, becomes the success value.
        Result.success(handleLoginResponse(null, response, apiProvider.baseUrl))
    } catch (e: Throwable) {
        // Only unexpected exceptions are reported; API errors and cancellation are not
        if (
            e !is ApiException
            && e !is IoTApiException
            && e !is CancellationException
            && e is Exception
        ) {
            // Reached only by Exceptions outside the excluded types.
            o0O0O00_2.Oooo00o()
            if (DebugConfig.crashReportEnabled) {
                CrashReport.postCatchedException(e)
            }
        }
        // Every caught throwable ends here, and this call's value is returned.
        o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
    }
}
