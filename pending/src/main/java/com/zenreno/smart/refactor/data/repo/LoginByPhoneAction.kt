/*
 * Logs a user in with a mobile number and password for a region the caller chooses. It points the
 * account API provider at that region and requests a challenge from the auth service. It then
 * encodes the password with the challenge nonce, calls the phone login endpoint and saves the
 * response together with the mobile number. Any throwable along the way becomes a failed Result
 * that is logged and, for unexpected exceptions, optionally reported.
 */
package com.zenreno.smart.refactor.data.repo

import apiclient.ApiClientFactory
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.sdk.networkv2.api.IAccountApi
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.zenreno.smart.utils.PasswordEncoder
import com.tencent.bugly.crashreport.CrashReport
import common.writeLog
import kotlin.collections.o0O0O00_2
import java.util.concurrent.CancellationException

class LoginByPhoneAction(
    private val repository: AccountRepository,
    private val region: Region,
    private val mobile: String,
    private val password: String,
    private val version: Int
) {
    suspend fun invoke(): Result<LoginResponse> {
        return try {
            val accountApiProvider = repository.accountApiProvider
            // The region is set before any baseUrl read below, so client creation, the challenge
            // request and saveLogin all read baseUrl after the change.
            accountApiProvider.setRegion(region)
            Result.success(
                ApiClientFactory.create(accountApiProvider.baseUrl, null)
                    .create(IAccountApi::class.java).let {
                        val accountAuthService = repository.accountAuthService
                        val accountAuthResponse =
                            accountAuthService.requestChallenge(accountApiProvider.baseUrl)
                        val loginByCode = it.loginByPhone(
                            nonce = accountAuthResponse.nonce,
                            secret = accountAuthResponse.token,
                            countryCode = region.dialingCode,
                            mobile = mobile,
                            passwordEncoded = PasswordEncoder.encode(password, accountAuthResponse.nonce),
                            key = true,
                            agreeVersion = version
                        )
                        // The let block yields saveLogin's return value, and that value, not
                        // loginByCode itself, is what Result.success wraps.
                        repository.saveLogin(mobile, loginByCode, repository.accountApiProvider.baseUrl)
                    }
            )
        } catch (e: Throwable) {
            // Report unexpected exceptions, then log and wrap the failure
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.isCrashReportEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            writeLog("rrRunCatching", e.stackTraceToString())
            Result.failure(e)
        }
    }
}
