/*
 * Checks an email verification code against the server on the IO dispatcher and returns the
 * outcome as a Result. The region is set directly or looked up from the email, and then
 * apiProvider's baseUrl is used to build an IVerificationCodeApi client. The call finishing
 * without an exception counts as success.
 */
package com.zenreno.smart.refactor.data.repo

import apiclient.ApiClientFactory
import com.bumptech.glide.load.resource.bitmap.o00Oo0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase
import com.zenreno.smart.sdk.networkv2.api.IVerificationCodeApi
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2

suspend fun AccountRepository.verifyEmailAndVerificationCode(
    region: Region?,
    email: String,
    type: ValidateCodeUseCase.Type,
    verifyCode: String
): Result<Unit> = withContext(Dispatchers.IO) {
    try {
        // With a null region, fetchRegionByEmail chooses it; either way the region step finishes
        // before baseUrl is read below.
        if (region != null) {
            apiProvider.setRegion(region)
        } else {
            apiProvider.fetchRegionByEmail(email)
        }
        val api = ApiClientFactory.create(apiProvider.baseUrl, null)
            .createApi(IVerificationCodeApi::class.java)
        api.verifyEmailCode(email, type.value, verifyCode)
        Result.success(Unit)
    } catch (e: Throwable) {
        // Only unexpected exceptions are reported; API errors and cancellation are not
        if (
            e !is ApiException
            && e !is IoTApiException
            && e !is CancellationException
            && e is Exception
        ) {
            // Reached by an Exception outside the three excluded types, for example an
            // IOException. A Throwable that is not an Exception, such as an Error, skips it.
            o0O0O00_2.Oooo00o()
            if (DebugConfig.crashReportEnabled) {
                CrashReport.postCatchedException(e)
            }
        }
        // Every caught throwable, reported or not, reaches this call, and its value is the
        // function's result.
        o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
    }
}
