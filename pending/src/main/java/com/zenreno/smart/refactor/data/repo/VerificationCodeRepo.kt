/*
 * Sends email or SMS verification codes through an API client built from the account provider's
 * current base URL, running each call on the IO dispatcher. Both methods set up the provider first
 * and then create the client, so any provider state they change is in place when the URL is read.
 * Every thrown error is turned into a failed Result rather than thrown to the caller, and only
 * some exceptions are passed to crash reporting.
 */
package com.zenreno.smart.refactor.data.repo

import apiclient.ApiClientFactory
import com.bumptech.glide.load.resource.bitmap.o00Oo0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.util.JsonHelper
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.network.AccountApiProvider
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase
import com.zenreno.smart.sdk.networkv2.api.IVerificationCodeApi
import com.zenreno.smart.sdk.networkv2.api.beans.CaptchaInfoSendV2
import com.zenreno.smart.sdk.networkv2.api.beans.SmsCodeRequest
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import servertime.ServerTime

class VerificationCodeRepo(
    private val accountApiProvider: AccountApiProvider,
    private val signer: RequestSigner,
) {
    /**
     * The provider step comes first, then the code request is always sent with the given type,
     * email and platform; success carries no value.
     */
    suspend fun sendEmailCode(
        type: String,
        email: String,
        region: Region?,
        platform: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Exactly one branch runs: a CONNECT type ignores any region, and the region is only
            // applied for other types.
            if (type == ValidateCodeUseCase.Type.CONNECT.value) {
                accountApiProvider.sendEmailCodeForConnect(email)
            } else if (region != null) {
                accountApiProvider.setRegion(region)
            } else {
                accountApiProvider.sendEmailCodeFallback(email)
            }
            // The base URL is read after the branch, so it reflects whatever the branch changed on
            // the provider.
            ApiClientFactory.create(accountApiProvider.baseUrl, null)
                .createApi(IVerificationCodeApi::class.java)
                .sendEmailCode(type, email, platform)
            Result.success(Unit)
        } catch (e: Throwable) {
            // Unexpected (non-API, non-cancellation) exceptions are reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            // Runs for every caught throwable, whether or not it was reported.
            o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
            Result.failure(e)
        }
    }

    suspend fun sendSmsCodeV2(
        region: Region,
        type: String,
        mobile: String,
        captcha: CaptchaInfoSendV2?,
        thirdPartyPlatform: String,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            accountApiProvider.setRegion(region)
            val api = ApiClientFactory.create(accountApiProvider.baseUrl, null)
                .createApi(IVerificationCodeApi::class.java)
            // The region supplies both the domain code and the dialing code.
            val request = SmsCodeRequest(type, region.domainCode, region.dialingCode, mobile, captcha,thirdPartyPlatform)
            val timestamp = ServerTime.getInstance().currentTime()
            // Request signature over path, timestamp and JSON body
            val sign = signer.sign(
                timestamp.toInt(),
                "/api/v3/sms/sendCode:t=$timestamp:" + JsonHelper.encodeToString(
                    SmsCodeRequest.serializer(),
                    request,
                )
            )
            // The request is sent with the same timestamp value that went into the signed string.
            api.sendSmsCodeV2(request, timestamp, sign)
            Result.success(Unit)
        } catch (e: Throwable) {
            // Unexpected (non-API, non-cancellation) exceptions are reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
            Result.failure(e)
        }
    }
}
