/*
 * Checks a phone verification code on the IO dispatcher and returns the outcome as a Result.
 * Unlike the email check, the region is required here: it is set on apiProvider, the client is
 * built from the resulting baseUrl, and its dialingCode is sent along with the phone number.
 * Failures take the same catch-and-report path.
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

suspend fun AccountRepository.verifyPhoneAndVerificationCode(
    region: Region,
    phone: String,
    type: ValidateCodeUseCase.Type,
    verifyCode: String
): Result<Unit> = withContext(Dispatchers.IO) {
    try {
        // This runs first, so baseUrl is only read after the region has been set.
        apiProvider.setRegion(region)
        val api = ApiClientFactory.create(apiProvider.baseUrl, null)
            .createApi(IVerificationCodeApi::class.java)
        // The phone number goes without its dialing code, which comes separately from region.
        api.verifyPhoneCode(phone, region.dialingCode, type.value, verifyCode)
        Result.success(Unit)
    } catch (e: Throwable) {
        // Only unexpected exceptions are reported; API errors and cancellation are not
        if (
            e !is ApiException
            && e !is IoTApiException
            && e !is CancellationException
            && e is Exception
        ) {
            // Only Exceptions outside ApiException, IoTApiException and CancellationException get
            // here; Errors skip it.
            o0O0O00_2.Oooo00o()
            if (DebugConfig.crashReportEnabled) {
                CrashReport.postCatchedException(e)
            }
        }
        // Every caught throwable ends here; the value of this call is returned.
        o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
    }
}
