/*
 * Signs users in or registers them against the account API through several flows: email code, SMS
 * code, WeChat, a Facebook bind and a Facebook registration. Each flow points apiProvider at a
 * region, builds an IAccountApi client for the provider's host, usually fetches a challenge from
 * authService for that same host, calls one endpoint, and then passes the response with an account
 * name and base URL to a post-login step. Because the region is set or looked up before the host
 * is read, apiProvider's region state decides which server every later call in a flow reaches.
 * Every failure comes back as Result.failure. Failures that are an Exception but not an
 * ApiException, IoTApiException or CancellationException also call o0O0O00_2.Oooo00o() and, when a
 * DebugConfig flag is on, are sent to CrashReport.
 */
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
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2
import com.zenreno.smart.refactor.data.models.Account
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.utils.PasswordEncoder
import kotlinx.coroutines.coroutineScope

/**
 * Handles account authentication against the cloud account API.
 */
class AccountRepository(
    private val apiProvider: AccountApiProvider,
    private val authService: AccountAuthService,
    private val accountStore: AccountStore
) {

    /**
     * Logs in with an emailed code. The region is looked up from the email itself, so the caller
     * does not choose it, and the value returned in the Result is whatever afterLogin returns.
     */
    suspend fun authByEmailCode(
        email: String,
        code: String,
        version: Int,
        onRegionLoaded: (Region) -> Unit,
    ): Result<LoginResponse> {
        return try {
            // The host is read only after this lookup and the callback, so the region state the
            // provider holds at that point decides which server the challenge and login go to.
            val region = apiProvider.loadRegion(email)
            // The callback fires before any login request, so the caller learns the region even if
            // the challenge or login later fails.
            onRegionLoaded(resolveRegion(region))

            val baseUrl = apiProvider.host
            // The challenge is fetched from the same baseUrl as the login; its token and sessionId
            // are sent as the captcha and session headers.
            val authCache = authService.fetchChallenge(baseUrl)
            val accountApi = ApiClientFactory.create(apiProvider.host, null).service(IAccountApi::class.java)
            val resp: LoginResponse = accountApi.login(
                headerCaptcha = authCache.token,
                headerSession = authCache.sessionId,
                area = "",
                username = email,
                type = "AUTH_EMAIL_CODE",
                verifyCode = code,
                version,
            )
            // The email is recorded as the account name, together with the baseUrl captured before
            // the challenge was fetched.
            val toRet = afterLogin(email, resp, baseUrl)
            Result.success(toRet)
        } catch (e: Throwable) {
            // API, IoT and cancellation failures are expected; only unexpected exceptions are reported
            if (e !is ApiException
                && e !is IoTApiException
                && e !is CancellationException
                && e is Exception) {
                o0O0O00_2.Oooo00o()
                // This path gates the crash report on isDebugEnabled, while safeCall and the
                // runCatching flows check crashReportEnabled.
                if (DebugConfig.isDebugEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            // This call runs for every failure, including expected API errors and cancellation,
            // not just the reported ones.
            o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
            Result.failure(e)
        }
    }

    suspend fun authByPhoneAndCode(
        region: Region,
        mobile: String,
        code: String,
        version: Int,
    ): Result<LoginResponse> {
        return try {
            // The region the caller picked is applied before the host is read, so the client and
            // the challenge below both use that region's server.
            apiProvider.setRegion(region)
            val baseUrl = apiProvider.host
            val accountApi = ApiClientFactory.create(baseUrl, null).service(IAccountApi::class.java)
            val authCache = authService.fetchChallenge(baseUrl)
            val resp: LoginResponse = accountApi.login(
                headerCaptcha = authCache.token,
                headerSession = authCache.sessionId,
                area = region.dialingCode,
                username = mobile,
                type = "AUTH_SMS_CODE",
                verifyCode = code,
                version,
            )
            val toRet = afterLogin(mobile, resp, apiProvider.host)
            Result.success(toRet)
        } catch (e: Throwable) {
            // API, IoT and cancellation failures are expected; only unexpected exceptions are reported
            if (e !is ApiException
                && e !is IoTApiException
                && e !is CancellationException
                && e is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.isDebugEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            o00Oo0_2.OooO0oo(e, "rrRunCatching", e)
            Result.failure(e)
        }
    }

    /**
     * Never returns null: with nothing saved, it yields an Account with an empty first value and
     * the store's default region code.
     */
    suspend fun getSavedAccountOrDefault(): Account {
        return accountStore.getAccount() ?: Account("", accountStore.defaultRegionCode())
    }

    /**
     * Binds an email to a Facebook sign-in. This flow requests no challenge; the region is derived
     * from the email and reported through the callback before the bind call is made.
     */
    suspend fun facebookEmailBindAndLogin(
        onRegionLoaded: (Region) -> Unit,
        emailCodeCode: String,
        email: String,
        platform: ThirdPartyLoginPlatform.FACEBOOK,
        version: Int,
    ): Result<LoginResponse> {
        return safeCall {
            val region = apiProvider.getRegion(email)
            // The looked-up region is converted with mapRegion before it reaches the callback.
            onRegionLoaded.invoke(region.mapRegion())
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
                // Because this runs inside also within safeCall, an exception thrown while saving
                // turns the whole call into a failure even though the server already answered.
                saveAccount(email, it, apiProvider.baseUrl)
            }
        }
    }

    /**
     * Registers a new account from a Facebook sign-in in the chosen region. A challenge is fetched
     * first and its id and token go into the request.
     */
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
            apiProvider.setRegion(region)
            val iotApi = ApiClientFactory.obtain(apiProvider.baseUrl, null).create(IAccountApi::class.java)
            val challenge = authService.getChallenge(apiProvider.baseUrl)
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
                // No account name is passed here, unlike the bind flow, which saves the email.
                saveAccount(null, it, apiProvider.baseUrl)
            }
        }
    }

    /**
     * Being inline, the block is copied into the suspend caller, so it can call suspend functions.
     * Its value is wrapped as success, and any Throwable becomes a failure after the same
     * reporting filter as the other flows.
     */
    private inline fun <T> safeCall(block: () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: Throwable) {
            // API errors and cancellation are expected; any other exception gets reported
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


    /**
     * The SMS login uses runCatching, and onFailure only adds side effects; it returns the same
     * Result unchanged.
     */
    suspend fun loginByPhoneAndCode(
        region: Region,
        mobile: String,
        code: String,
        version: Int
    ): Result<LoginResponse> {
        return runCatching {
            apiProvider.updateRegion(region)
            val api = ApiClientFactory.retrofit(
                baseUrl = apiProvider.baseUrl,
                interceptors = null
            ).create(IAccountApi::class.java)
            // The challenge is requested after updateRegion, so it comes from the same regional
            // baseUrl as the api client.
            val challenge = authService.requestChallenge(apiProvider.baseUrl)
            val response = api.loginBySms(
                challengeId = challenge.challengeId,
                key = challenge.challengeKey,
                countryCode = region.dialingCode,
                mobile = mobile,
                type = "LOGIN_SMS_CODE",
                validateCode = code,
                agreeVersion = version,
            )
            // Whatever finishLogin returns becomes the success value, with the mobile number as
            // the account name.
            finishLogin(
                account = mobile,
                response = response,
                baseUrl = apiProvider.baseUrl
            )
        }.onFailure {
            // Unexpected exceptions (not API errors or cancellation) are reported
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(it)
                }
            }
            o00Oo0_2.OooO0oo(it, "rrRunCatching", it)
        }
    }

    /**
     * WeChat login always switches the provider to Region.CN, whatever region was active before.
     * No challenge is requested, and no account name is recorded.
     */
    suspend fun loginByWechat(
        code: String,
        agreeVersion: Int,
    ): Result<LoginResponse> {
        return runCatching {
            apiProvider.updateRegion(Region.CN)
            val api = ApiClientFactory.retrofit(
                baseUrl = apiProvider.baseUrl,
                interceptors = null
            ).create(IAccountApi::class.java)
            finishLogin(
                account = null,
                response = api.wechatLogin(code, agreeVersion),
                baseUrl = apiProvider.baseUrl
            )
        }.onFailure {
            // Unexpected exceptions (not API errors or cancellation) are reported
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(it)
                }
            }
            o00Oo0_2.OooO0oo(it, "rrRunCatching", it)
        }
    }

    /**
     * Registers by email. The parameter named mobile is sent as the email field and is also used
     * as the account name. version is sent as agreeDataProtocol and receiveNotification as
     * usageCollectionPolicy.
     */
    suspend fun registerByEmail(
        region: Region,
        mobile: String,
        password: String,
        smsCode: String,
        version: Int,
        receiveNotification: Int,
    ): Result<LoginResponse> {
        return runCatching {
            apiProvider.updateRegion(region)
            val api = ApiClientFactory.retrofit(
                baseUrl = apiProvider.baseUrl,
                interceptors = null
            ).create(IAccountApi::class.java)
            val challenge = authService.requestChallenge(apiProvider.baseUrl)
            val countryCode = region.dialingCode
            val identifyType = region.domainCode
            // The password is encoded with this challenge's id, so the challenge has to be fetched
            // before encoding; a reused or older challenge id would produce a different encoding.
            val encodedPassword = PasswordEncoder.encode(password, challenge.challengeId)
            val response = api.registerByEmail(
                challengeId = challenge.challengeId,
                key = challenge.challengeKey,
                email = mobile,
                countryCode = countryCode,
                identifyType = identifyType,
                password = encodedPassword,
                validateCode = smsCode,
                agreeDataProtocol = version,
                usageCollectionPolicy = receiveNotification
            )
            finishLogin(
                account = mobile,
                response = response,
                baseUrl = apiProvider.baseUrl
            )
        }.onFailure {
            // Unexpected exceptions (not API errors or cancellation) are reported
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(it)
                }
            }
            o00Oo0_2.OooO0oo(it, "rrRunCatching", it)
        }
    }

    /**
     * Completes a WeChat registration with a phone number. The try sits inside coroutineScope, so
     * failures are caught and returned as a Result rather than thrown to the caller.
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
                apiProvider.selectRegion(region)
                val retrofit = ApiClientFactory.getInstance(apiProvider.baseUrl, null).create(IAccountApi::class.java)
                val nonceResult = authService.fetchChallenge(apiProvider.baseUrl)
                // As in registerByEmail, the password is encoded with the id of the challenge just
                // fetched for this request.
                val encryptedPassword = PasswordEncoder.encode(password, nonceResult.challengeId)
                // The challenge id is sent as authType and its nonce as authCode. platform and
                // platformInfo go out as newregisterflow and ticket, and thirdid is always empty.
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
                // No account name is passed, so processLoginResponse gets null together with the
                // regional baseUrl.
                Result.success(processLoginResponse(null, response, apiProvider.baseUrl))
            } catch (e: Throwable) {
                // Only unexpected failures are reported; API errors and cancellation are not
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
}
