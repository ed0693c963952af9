@file:JvmName("UserAgreementInfoV2Kt")

package com.zenreno.smart.refactor.data.models

/**
 * True only when neither document's latest version is agreed; agreeRequired is not consulted by
 * any check here.
 */
fun UserAgreementInfoV2.bothUserAndPrivacyUpdated(): Boolean {
    return userAgreement.isUpdated() && privacyPolicy.isUpdated()
}

/**
 * False as soon as either document counts as updated.
 */
fun UserAgreementInfoV2.isUserAndPrivacyAgree(): Boolean {
    return userAgreement.agreeLatest && privacyPolicy.agreeLatest
}

fun UserAgreementInfoV2.isUserAgreementUpdated(): Boolean {
    return userAgreement.isUpdated()
}

fun UserAgreementInfoV2.isPrivacyPolicyUpdated(): Boolean {
    return privacyPolicy.isUpdated()
}

// An agreement counts as updated when the latest version has not been agreed to yet
fun UserAgreementStatus.isUpdated(): Boolean {
    return !agreeLatest
}
