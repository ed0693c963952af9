package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.data.repo.loginByEmail
import com.zenreno.smart.refactor.data.repo.loginByThirdParty
import com.zenreno.smart.refactor.data.repo.loginByPhone
import com.zenreno.smart.refactor.data.repo.loginByPhoneAndCode
import com.zenreno.smart.refactor.data.repo.loginByEmailCode
import com.zenreno.smart.refactor.data.repo.loginByBinding
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse

/** One way of signing in; [region] is the region the account turned out to be in, once known. */
interface LoginRequest {
    val region: Region?

    /** The account name that signs in (email or phone), where the request has one. */
    val account: String get() = ""

    suspend fun login(accountRepo: AccountRepository, agreementVersion: Int): Result<LoginResponse>
}

/** Email and password: the account server of the email is looked up first, and its region kept. */
class EmailPasswordLoginStrategy(val email: String, val password: String) : LoginRequest {
    override val account get() = email
    override var region: Region? = null

    override suspend fun login(accountRepo: AccountRepository, agreementVersion: Int) =
        accountRepo.loginByEmail(email, password, agreementVersion, EmailPasswordLoginStrategyLogin2(this))
}

/** A third-party sign-in: the cloud checks the platform's token and signs in the account it is bound to. */
open class ThirdPartyLoginRequest(val platform: ThirdPartyLoginPlatform, private val token: String) : LoginRequest {
    override var region: Region? = null

    override suspend fun login(accountRepo: AccountRepository, agreementVersion: Int) =
        accountRepo.loginByThirdParty(platform.name, token, agreementVersion)
}

class GoogleLoginRequest(platform: ThirdPartyLoginPlatform.GOOGLE) : ThirdPartyLoginRequest(platform, platform.token)

class FacebookLoginRequest(platform: ThirdPartyLoginPlatform.FACEBOOK) : ThirdPartyLoginRequest(platform, platform.token)

/** WeChat hands over an authorization code as its platform info. */
class WechatLoginRequest(platformInfo: String) : ThirdPartyLoginRequest(ThirdPartyLoginPlatform.WECHAT(platformInfo), platformInfo)

class CtidLoginRequest(platform: ThirdPartyLoginPlatform.CTID) : ThirdPartyLoginRequest(platform, platform.idCardAuthData)

/** Phone number and password in the region the user chose. */
class PasswordLoginRequest(val phone: String, val password: String, override val region: Region) : LoginRequest {
    override val account get() = phone
    override suspend fun login(accountRepo: AccountRepository, agreementVersion: Int) =
        accountRepo.loginByPhone(region, phone, password, agreementVersion)
}

/** Phone number and the code sent to it by SMS. */
class SmsLoginRequest(val phone: String, val code: String, override val region: Region) : LoginRequest {
    override val account get() = phone
    override suspend fun login(accountRepo: AccountRepository, agreementVersion: Int) =
        accountRepo.loginByPhoneAndCode(region, phone, code, agreementVersion)
}

/** The second step: the code sent to the email account that signs in. */
class EmailLoginRequest(override val account: String, val code: String) : LoginRequest {
    override var region: Region? = null

    override suspend fun login(accountRepo: AccountRepository, agreementVersion: Int) =
        accountRepo.loginByEmailCode(account, code, agreementVersion, EmailSecondaryVerificationLoginStrategyLogin2(this))
}

/** The second step: the code sent by SMS to the phone account that signs in. */
class PhoneLoginRequest(override val account: String, val code: String, override val region: Region) : LoginRequest {
    override suspend fun login(accountRepo: AccountRepository, agreementVersion: Int) =
        accountRepo.loginByPhoneAndCode(region, account, code, agreementVersion, "AUTH_SMS_CODE")
}

/** Binds a third-party account to the account [account] (an email, or a phone in [region]) with the code sent to it, then signs that account in. */
open class BindThirdPartyRequest(val platform: ThirdPartyLoginPlatform, private val token: String, override val account: String, val code: String, override val region: Region?, private val bizSeq: String? = null) : LoginRequest {
    override suspend fun login(accountRepo: AccountRepository, agreementVersion: Int) =
        accountRepo.loginByBinding(platform, token, account, code, region, agreementVersion, bizSeq)
}

class EmailBindWechatStrategy(email: String, code: String, platform: ThirdPartyLoginPlatform.WECHAT) : BindThirdPartyRequest(platform, platform.platformInfo, email, code, null)

class PhoneBindWechatStrategy(phone: String, code: String, platform: ThirdPartyLoginPlatform.WECHAT, region: Region) : BindThirdPartyRequest(platform, platform.platformInfo, phone, code, region)

/** A Facebook account's binding: to an email, or to a phone (whose region the account server finds). */
class BindFacebookStrategy(platform: ThirdPartyLoginPlatform.FACEBOOK, account: String, code: String, val isEmail: Boolean) : BindThirdPartyRequest(platform, platform.token, account, code, null)

class EmailBindCTIDStrategy(email: String, code: String, platform: ThirdPartyLoginPlatform.CTID) : BindThirdPartyRequest(platform, platform.idCardAuthData, email, code, null, platform.bizSeq)

class PhoneBindCTIDStrategy(phone: String, code: String, platform: ThirdPartyLoginPlatform.CTID, region: Region) : BindThirdPartyRequest(platform, platform.idCardAuthData, phone, code, region, platform.bizSeq)
