/*
 * Signs all agreements at their latest version, reading that version on the caller's thread and
 * running the signing call on the IO dispatcher until it returns.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.latestVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SplashViewModel.signLatestAgreements(latestAgreements: AppAgreementLatest) {
    val version = latestAgreements.latestVersion()
    withContext(Dispatchers.IO) {
        signAgreementsV2(version)
    }
}
