package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.latestVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Confirm of the privacy policy popup: signs only the privacy policy version. */
internal suspend fun SplashViewModel.signPrivacyPopupAgreement(latestAgreements: AppAgreementLatest) {
    val version = latestAgreements.latestVersion()
    withContext(Dispatchers.IO) {
        signPrivacyPolicyV2(version.privacyPolicyVersion)
    }
}

/** After the privacy policy popup closes, agreementPopupOneByOne goes on. */
internal suspend fun SplashViewModel.privacyPopupSignal() {
    agreementPopupChannel.send(true)
}
