/*
 * Logs in with an identity-card authorisation (bizSeq plus idCardAuthData) against the CN region
 * only. The response goes through finishLogin, and its result becomes the Result value. Any
 * exception becomes a failed Result.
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
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2

suspend fun AccountRepository.loginByCTID(
    bizSeq: String,
    idCardAuthData: String,
    agreeVersion: Int,
): Result<LoginResponse> = runCatching {
    // The region is fixed to CN whatever the caller's locale. The domain read below follows it.
    apiProvider.selectRegion(Region.CN)

    val api = ApiClientFactory.instance.create(apiProvider.domain, null)
        .createService(IAccountApi::class.java)
    val response = api.loginByCtid(bizSeq, idCardAuthData, agreeVersion)
    // Unlike the Google registration path, this returns finishLogin's output rather than the raw
    // response.
    return@runCatching finishLogin(null, response = response, domain = apiProvider.domain)
}.onFailure { e ->
    // 业务异常和取消不上报
    if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
        o0O0O00_2.Oooo00o()
        if (DebugConfig.isCrashReportEnabled) {
            CrashReport.postCatchedException(e)
        }
    }
    o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
}
