/*
 * Sends a registration request built from a Google platform identity, a password and an email
 * code, then completes login with the response. The region is selected first, so every later use
 * of apiProvider.domain points at it: the API client, the challenge fetch and finishLogin. The
 * challenge's salt and token travel with the request. Any exception becomes a failed Result.
 */
package com.zenreno.smart.refactor.data.repo

import apiclient.ApiClientFactory
import com.bumptech.glide.load.resource.bitmap.o00Oo0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.sdk.networkv2.api.IAccountApi
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2

suspend fun AccountRepository.googleEmailRegister(
    region: Region,
    password: String,
    platform: ThirdPartyLoginPlatform.GOOGLE,
    version: Int,
    receiveEmailNotification: Int,
    email: String,
    emailCode: String,
): Result<LoginResponse> = runCatching {
    // This must run first, because apiProvider.domain, read three times below, follows the
    // selected region.
    apiProvider.selectRegion(region)
    val api = ApiClientFactory.instance.create(apiProvider.domain, null)
        .createService(IAccountApi::class.java)
    // The salt and token come from this challenge, so it has to be fetched before
    // registerGoogleAccount.
    val tokenPair = authService.fetchChallenge(apiProvider.domain)
    val response = registerGoogleAccount(
        api = api,
        salt = tokenPair.salt,
        token = tokenPair.token,
        dialingCode = region.dialingCode,
        countryCode = region.domainCode,
        password = password,
        thirdType = platform.name,
        thirdToken = platform.token,
        agreeVersion = version,
        emailNotification = receiveEmailNotification,
        nickname = platform.displayName,
        iconUrl = platform.avatarUrl,
        email = email,
        verifyCode = emailCode,
    )
    // finishLogin's return value is not used here; the raw response is what the Result carries.
    finishLogin(null, response = response, domain = apiProvider.domain)
    return@runCatching response
}.onFailure { e ->
    // 业务异常和取消不上报
    if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
        o0O0O00_2.Oooo00o()
        if (DebugConfig.isCrashReportEnabled) {
            CrashReport.postCatchedException(e)
        }
    }
    // This runs for every failure, whether it was reported above or not.
    o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
}
