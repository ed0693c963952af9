package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.latestVersion
import kotlinx.coroutines.o00O00OO_2
import kotlinx.coroutines.withContext

internal suspend fun SplashViewModel.signLastPopupAgreement(latestAgreements: AppAgreementLatest) {
    val version = latestAgreements.latestVersion()
    withContext(o00O00OO_2.o0OoOo0) {
        // Only the user agreement version is passed on, while signLatestAgreements passes the
        // whole version.
        signUserAgreementV2Block(this@signLastPopupAgreement, version.userAgreementVersion)
    }
}
