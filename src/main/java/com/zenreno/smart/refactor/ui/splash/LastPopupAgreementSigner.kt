/*
 * Signs only the user agreement at the latest version's number, running the signing call on the IO
 * dispatcher and suspending until it returns.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.latestVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SplashViewModel.signLastPopupAgreement(latestAgreements: AppAgreementLatest) {
    val version = latestAgreements.latestVersion()
    withContext(Dispatchers.IO) {
        signUserAgreementV2(version.userAgreementVersion)
    }
}
