package com.zenreno.smart.refactor.data.repo

import app.http.RetrofitFactory
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.sdk.networkv2.api.IAccountApi
import com.zenreno.smart.sdk.networkv2.api.IVerificationCodeApi
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper
import com.zenreno.smart.sdk.networkv2.api.beans.isSuccess
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException

// Sign-up and password reset of the native account pages: the code sent to the account is checked, then the account is
// opened (and signed in) or its password set, on the account server of the region (an email's own, when none is given).

private suspend fun AccountRepository.domainOf(region: Region?, account: String): String {
    if (region != null) apiProvider.setRegion(region) else apiProvider.fetchRegion(account)
    return apiProvider.domain
}

private fun ApiWrapper<*>.check() {
    if (!isSuccess) throw ApiException(ApiErrorType.API, code, msg)
}

/** Whether [code] is the one of [type] sent to [account] (an email, or a phone in [region]); the cloud's refusal fails. */
internal suspend fun AccountRepository.checkCode(region: Region?, type: String, account: String, code: String) = runCatching {
    val api = RetrofitFactory().createRetrofit(domainOf(region, account), null).create(IVerificationCodeApi::class.java)
    if (account.contains("@")) api.validateEmailCode(type, account, code).check()
    else api.validateSmsCode(type, region?.dialingCode.orEmpty(), account, code).check()
}

/** Opens an account for [account] (email or phone) in [region] with the code sent to it, then signs it in. */
private suspend fun AccountRepository.register(region: Region, account: String, password: String, code: String, version: Int, receiveNotification: Int) = runCatching {
    val domain = domainOf(region, account)
    val api = RetrofitFactory().createRetrofit(domain, null).create(IAccountApi::class.java)
    finishLogin(account, api.register(region.dialingCode, region.domainCode, account, password, code, version, receiveNotification), domain)
}

suspend fun AccountRepository.registerByEmail(region: Region, email: String, password: String, code: String, version: Int, receiveNotification: Int) =
    register(region, email, password, code, version, receiveNotification)

suspend fun AccountRepository.registerByPhone(region: Region, phone: String, password: String, code: String, version: Int) =
    register(region, phone, password, code, version, 0)

/** Sets a new password for [account] (email, or phone in [region]) with the reset code sent to it. */
private suspend fun AccountRepository.resetPassword(region: Region?, account: String, password: String, code: String) = runCatching {
    val api = RetrofitFactory().createRetrofit(domainOf(region, account), null).create(IAccountApi::class.java)
    api.resetPassword(region?.dialingCode.orEmpty(), account, password, code).check()
}

suspend fun AccountRepository.resetPasswordByEmail(email: String, password: String, code: String) = resetPassword(null, email, password, code)

suspend fun AccountRepository.resetPasswordByPhone(region: Region, phone: String, password: String, code: String) = resetPassword(region, phone, password, code)

/**
 * Opens an account in [region] for a third-party account ([platform], shown by its [token]) with [password], then signs
 * it in; where the platform gives no email, the account's own email or phone ([account]) comes with the code sent to it.
 */
private suspend fun AccountRepository.registerThirdParty(platform: ThirdPartyLoginPlatform, token: String, region: Region, password: String, version: Int, account: String?, code: String?, bizSeq: String? = null) = runCatching {
    val domain = domainOf(region, account.orEmpty())
    val api = RetrofitFactory().createRetrofit(domain, null).create(IAccountApi::class.java)
    finishLogin(account, api.registerByThirdParty(platform.name, token, bizSeq, region.dialingCode, region.domainCode, account, password, code, version), domain)
}

suspend fun AccountRepository.registerWithFacebook(platform: ThirdPartyLoginPlatform.FACEBOOK, region: Region, password: String, version: Int, userAccount: String?, verificationCode: String?) =
    registerThirdParty(platform, platform.token, region, password, version, userAccount, verificationCode)

suspend fun AccountRepository.registerWithGoogle(platform: ThirdPartyLoginPlatform.GOOGLE, region: Region, password: String, version: Int, userAccount: String?, verificationCode: String?) =
    registerThirdParty(platform, platform.token, region, password, version, userAccount, verificationCode)

/** [name] is the platform's name, [platformInfo] what WeChat handed over; the page passes no [extra]. */
suspend fun AccountRepository.registerWithWechatByEmail(email: String, region: Region, password: String, code: String, name: String, platformInfo: String, version: Int, extra: String) =
    registerThirdParty(ThirdPartyLoginPlatform.WECHAT(platformInfo), platformInfo, region, password, version, email, code)

suspend fun AccountRepository.registerWithWechatByPhone(phone: String, region: Region, password: String, code: String, version: Int, name: String, platformInfo: String) =
    registerThirdParty(ThirdPartyLoginPlatform.WECHAT(platformInfo), platformInfo, region, password, version, phone, code)

suspend fun AccountRepository.registerWithCtidByEmail(email: String, region: Region, password: String, code: String, name: String, idCardAuthData: String, bizSeq: String, version: Int, extra: String) =
    registerThirdParty(ThirdPartyLoginPlatform.CTID(bizSeq, idCardAuthData), idCardAuthData, region, password, version, email, code, bizSeq)

suspend fun AccountRepository.registerWithCtidByPhone(phone: String, region: Region, password: String, code: String, version: Int, name: String, idCardAuthData: String, bizSeq: String) =
    registerThirdParty(ThirdPartyLoginPlatform.CTID(bizSeq, idCardAuthData), idCardAuthData, region, password, version, phone, code, bizSeq)

/** Binds a third-party account ([platform], shown by its [token]) to the account [account] (an email, or a phone in [region]) with the code sent to it, and signs that account in. */
suspend fun AccountRepository.loginByBinding(platform: ThirdPartyLoginPlatform, token: String, account: String, code: String, region: Region?, version: Int, bizSeq: String? = null) = runCatching {
    val domain = domainOf(region, account)
    val api = RetrofitFactory().createRetrofit(domain, null).create(IAccountApi::class.java)
    finishLogin(account, api.bindThirdParty(platform.name, token, bizSeq, region?.dialingCode.orEmpty(), account, code, version), domain)
}
