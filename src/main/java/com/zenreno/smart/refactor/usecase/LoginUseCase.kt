package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.extensions.toTips
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException

/**
 * Runs a sign-in and tells the account page what it ended in. The last request is kept, so a sign-in that waited for
 * the agreements can be run again with the version the user accepted.
 */
class LoginUseCase(private val accountRepo: AccountRepository) {
    private var lastRequest: LoginRequest? = null

    companion object {
        /** The cloud's answer to a third-party token whose account is bound to no account. */
        const val NOT_BOUND = 3009

        /** The cloud's answer to a password that was right for an account that also wants a code sent to it (second step). */
        const val SECOND_STEP = 2040
    }

    suspend fun login(request: LoginRequest, agreementVersion: Int): LoginEvent {
        lastRequest = request
        return request.login(accountRepo, agreementVersion).fold({ FinishLoginEvent }) {
            // A third-party account bound to no account yet goes on to binding or sign-up.
            if (request is ThirdPartyLoginRequest && (it as? ApiException)?.code == NOT_BOUND) AgreementRequiredEvent(request.platform)
            else if ((it as? ApiException)?.code == SECOND_STEP) LoginPendingEvent(request.account, false, request.region)
            else ErrorResult(it.toTips())
        }
    }

    /** The last sign-in again, with the agreement version the user accepted. */
    suspend fun retry(version: Int): LoginEvent = lastRequest?.let { login(it, version) } ?: LoginIdleEvent()

    /** The user first reads the agreements of the region the last sign-in found (else the given one), then signs in again. */
    fun getAgreementVersion(region: Region): LoginEvent = LoginRegionEvent(lastRequest?.region ?: region)

    fun loginWithAgreement(region: Region): LoginEvent = getAgreementVersion(region)

    fun fetchAgreementVersion(region: Region): LoginEvent = getAgreementVersion(region)
}
