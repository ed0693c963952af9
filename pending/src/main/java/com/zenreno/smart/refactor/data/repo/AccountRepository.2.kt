package com.zenreno.smart.refactor.data.repo

import apiclient.ApiClientFactory
import com.bumptech.glide.load.resource.bitmap.o00Oo0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.Account
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.network.AccountApiProvider
import com.zenreno.smart.sdk.networkv2.api.IAccountApi
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2

internal class AccountRepository(
    private val apiProvider: AccountApiProvider,
    private val accountAuthService: AccountAuthService,
    private val accountStore: AccountStore
) {
    suspend fun getSavedAccountOrDefault(): Account {
        // With nothing saved, the account has an empty first value and the store's default region
        // code.
        return accountStore.getAccount() ?: Account("", accountStore.defaultRegionCode())
    }

    suspend fun facebookEmailBindAndLogin(
        onRegionLoaded: (Region) -> Unit,
        emailCodeCode: String,
        email: String,
        platform: ThirdPartyLoginPlatform.FACEBOOK,
        version: Int,
    ): Result<LoginResponse> {
        return safeCall {
            val region = apiProvider.getRegion(email)
            // Fires before the bind call, so the callback gets the region even when binding later
            // fails.
            onRegionLoaded.invoke(region.mapRegion())
            // baseUrl is read only after the region lookup has completed.
            val accountApi = ApiClientFactory.obtain(apiProvider.baseUrl, null).create(IAccountApi::class.java)
            accountApi.bindEmailAndLogin(
                iot = platform.name,
                token = platform.token,
                nickName = platform.displayName,
                version = version,
                emailCode = email,
                emailCodeCode = emailCodeCode,
                avatarUrl = platform.avatarUrl
            ).also {
                // Runs only when the bind returned normally; a thrown error saves nothing.
                saveAccount(email, it, apiProvider.baseUrl)
            }
        }
    }

    suspend fun facebookEmailRegister(
        region: Region,
        password: String,
        platform: ThirdPartyLoginPlatform.FACEBOOK,
        version: Int,
        receiveEmailNotification: Int,
        emailCode: String,
        email: String,
    ): Result<LoginResponse> {
        return safeCall {
            // Set before baseUrl is read for the client and the challenge below.
            apiProvider.setRegion(region)
            val iotApi = ApiClientFactory.obtain(apiProvider.baseUrl, null).create(IAccountApi::class.java)
            val challenge = accountAuthService.getChallenge(apiProvider.baseUrl)
            iotApi.registerEmailAndLogin(
                challengeId = challenge.challengeId,
                challengeValue = challenge.challengeToken,
                dialingCode = region.dialingCode,
                domainCode = region.domainCode,
                password = password,
                iot = platform.name,
                token = platform.token,
                version = version,
                receiveEmailNotification = receiveEmailNotification,
                nickname = platform.displayName,
                avatarUrl = platform.avatarUrl,
                email = email,
                emailCode = emailCode,
            ).also {
                saveAccount(null, it, apiProvider.baseUrl)
            }
        }
    }

    /**
     * Every Throwable, including CancellationException and Errors, is returned as a failure rather
     * than rethrown. Being inline lets the block call suspend functions.
     */
    private inline fun <T> safeCall(block: () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: Throwable) {
            // API errors and cancellation are expected; any other exception gets reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                o0O0O00_2.Oooo00o()
                // Non-Exception Throwables never reach this; reporting happens only when the debug
                // flag allows it.
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            // Runs for every caught Throwable, reported or not.
            o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
            Result.failure(e)
        }
    }
}
