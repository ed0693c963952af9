/*
 * Logs in with email and password. The region is looked up from the email first and handed to the
 * caller through onRegionLoaded. After that, one challenge supplies the salt, which both encodes
 * the password and travels with the token. The return type is inferred as a Result of whatever
 * finishLogin returns.
 */
package com.zenreno.smart.refactor.data.repo

import app.http.RetrofitFactory
import app.logging.Logger2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.sdk.networkv2.api.IAccountApi
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.zenreno.smart.utils.PasswordEncoder
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException

suspend fun AccountRepository.loginByEmail(
    email: String,
    password: String,
    version: Int,
    onRegionLoaded: (Region) -> Unit,
)= runCatching {
    // 先获取地区信息
    val preRegion = apiProvider.fetchRegion(email)
    // The callback fires before any login call, so the caller gets the region even if the login
    // later fails.
    onRegionLoaded(resolveRegion(preRegion))

    // 执行登录
    val domain = apiProvider.domain
    // The domain is captured once after fetchRegion and is reused for the challenge and
    // finishLogin.
    val tokenPair = authService.fetchChallenge(domain)

    val api = RetrofitFactory().createRetrofit(apiProvider.domain, null)
        .create(IAccountApi::class.java)
    // The password must be encoded with the same salt that is sent in the request, so both come
    // from one tokenPair.
    val passWord = PasswordEncoder.encode(password, tokenPair.salt)
    val response = api.loginByEmailPassword(
        tokenPair.salt,
        tokenPair.token,
        account = email,
        passWord,
        forceEmail = true,
        loginVersion = version
    )
    // 处理登录结果
    return@runCatching finishLogin(email, response = response, domain = domain)
}.onFailure { e ->
    // 业务异常和取消不上报
    if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
        if (DebugConfig.crashReportEnabled) {
            CrashReport.postCatchedException(e)
        }
    }
    // Every failure is logged as a warning with its full stack trace, whether it was reported or
    // not.
    Logger2.w("rrRunCatching", e.stackTraceToString())
}
