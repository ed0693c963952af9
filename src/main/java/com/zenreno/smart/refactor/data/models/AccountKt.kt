/*
 * Derives login and signup choices and region checks from an account's user name and a region's
 * domain and dialing codes. The properties hold the logic, and the JvmName-annotated functions
 * wrap them so Java callers get distinct method names.
 */
@file:JvmName("AccountKt")

package com.zenreno.smart.refactor.data.models

import android.text.BidiFormatter

val Account.preferredLoginType: LoginType
    get() = when {
        // A user name containing @ picks email login and any other non-empty name picks phone; the
        // region is then ignored.
        userName.isNotEmpty() -> if (isEmail) LoginType.TYPE_EMAIL else LoginType.TYPE_PHONE
        region.domainCode.equals("CN", true) -> LoginType.TYPE_PHONE
        else -> LoginType.TYPE_EMAIL
    }

val Account.preferredSignupType: SignupType
    get() = when {
        region.domainCode.equals("CN", true) -> SignupType.TYPE_PHONE
        // These four domain codes get email-only signup, the same codes that supportPhoneSignup
        // excludes.
        region.domainCode.equals("VN", true) ||
                region.domainCode.equals("ID", true) ||
                region.domainCode.equals("AW", true) ||
                region.domainCode.equals("BB", true) -> SignupType.TYPE_ONLY_EMAIL
        else -> SignupType.TYPE_EMAIL
    }

val Account.isEmail: Boolean
    get() = userName.contains("@")

val Region.formattedString: String
    get() = "%s (%s)".format(
        regionName,
        BidiFormatter.getInstance().unicodeWrap("+$dialingCode")
    )

val Region.isCN
    get() = domainCode.equals("CN", true)

@JvmName("isCNRegion")
fun Region.isCN() = isCN

@JvmName("formatRegion")
fun Region.getFormattedString() = formattedString

/**
 * Checks the dialing code, unlike isCN, which compares the domain code case-insensitively.
 */
val Region.isCNForUser
    get() = dialingCode == "86"

//韩国用户
val Region.isKorea
    get() = domainCode == "KR" || dialingCode ==  "82"

fun Region.isTW() = domainCode == "TW"
fun Account.isTW() = region.domainCode == "TW"

val Region.supportPhoneSignup
    get() = domainCode != "VN" &&
            domainCode != "ID" &&
            domainCode != "AW" &&
            domainCode != "BB"

@JvmName("isEmailAccount")
fun isEmail(account: Account) = account.isEmail

@JvmName("isEmailOf")
fun Account.isEmail() = isEmail

@JvmName("isTWRegion")
fun isTW(region: Region) = region.isTW()
