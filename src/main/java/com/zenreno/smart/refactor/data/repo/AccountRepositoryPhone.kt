package com.zenreno.smart.refactor.data.repo

import app.http.RetrofitFactory
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.sdk.networkv2.api.IAccountApi
import com.zenreno.smart.sdk.networkv2.api.IVerificationCodeApi
import com.zenreno.smart.sdk.networkv2.api.beans.CaptchaInfoSendV2
import com.zenreno.smart.sdk.networkv2.api.beans.SmsCodeRequest
import com.zenreno.smart.sdk.networkv2.api.beans.isSuccess
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.PasswordEncoder

// The phone sign-in steps of the native account pages: the account server is the one of the region the user chose.

/** The region of the country list with the region's domain code (its dialing code and name from the list), or null for one the list lacks. */
fun AccountRepository.findRegion(region: Region): Region? =
    regionRepository.getCodeByAbbr(region.domainCode).takeIf { it.isNotEmpty() }?.let { Region(it, region.domainCode, regionRepository.getNameByAbbr(region.domainCode)) }

private fun AccountRepository.accountApi(region: Region): IAccountApi {
    apiProvider.setRegion(region)
    return RetrofitFactory().createRetrofit(apiProvider.domain, null).create(IAccountApi::class.java)
}

/** Signs in with a phone number and password; the password is encoded with a challenge's salt, as for email. */
suspend fun AccountRepository.loginByPhone(region: Region, phone: String, password: String, version: Int) = runCatching {
    val api = accountApi(region)
    val challenge = authService.fetchChallenge(apiProvider.domain)
    val response = api.loginByPhone(challenge.salt, challenge.token, region.dialingCode, phone, PasswordEncoder.encode(password, challenge.salt), null, null, version)
    finishLogin(phone, response, apiProvider.domain)
}

/** Signs in with a phone number and the code of [type] sent to it by SMS (a sign-in code, or a second step's). */
suspend fun AccountRepository.loginByPhoneAndCode(region: Region, phone: String, code: String, version: Int, type: String = "LOGIN_SMS_CODE") = runCatching {
    val api = accountApi(region)
    val challenge = authService.fetchChallenge(apiProvider.domain)
    val response = api.loginByPhone(challenge.salt, challenge.token, region.dialingCode, phone, null, type, code, version)
    finishLogin(phone, response, apiProvider.domain)
}

/** Asks the region's account server to send a code of [type] to a phone. */
internal suspend fun AccountRepository.sendSmsCode(region: Region, type: String, phone: String, captcha: CaptchaInfoSendV2?, platform: String) = runCatching {
    apiProvider.setRegion(region)
    val api = RetrofitFactory().createRetrofit(apiProvider.domain, null).create(IVerificationCodeApi::class.java)
    val answer = api.sendSmsCodeV2(SmsCodeRequest(type, region.domainCode, region.dialingCode, phone, captcha, platform))
    if (!answer.isSuccess) throw ApiException(ApiErrorType.API, answer.code, answer.msg)
}

/** Signs in with an email and the code sent to it; the account server is the one of the email, whose region is kept. */
suspend fun AccountRepository.loginByEmailCode(email: String, code: String, version: Int, onRegionLoaded: (Region) -> Unit) = runCatching {
    onRegionLoaded(resolveRegion(apiProvider.fetchRegion(email)))
    val domain = apiProvider.domain
    val challenge = authService.fetchChallenge(domain)
    val api = RetrofitFactory().createRetrofit(domain, null).create(IAccountApi::class.java)
    finishLogin(email, api.loginByPhone(challenge.salt, challenge.token, "", email, null, "AUTH_EMAIL_CODE", code, version), domain)
}

/** Asks the account server of an email (or of [region]) to send a code of [type] to it. */
internal suspend fun AccountRepository.sendEmailCode(type: String, email: String, region: Region?, platform: String) = runCatching {
    if (region != null) apiProvider.setRegion(region) else apiProvider.fetchRegion(email)
    val api = RetrofitFactory().createRetrofit(apiProvider.domain, null).create(IVerificationCodeApi::class.java)
    val answer = api.sendEmailCode(type, email, platform)
    if (!answer.isSuccess) throw ApiException(ApiErrorType.API, answer.code, answer.msg)
}
