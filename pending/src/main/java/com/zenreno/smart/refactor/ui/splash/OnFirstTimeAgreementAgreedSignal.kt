/*
 * After the first agreement is accepted, sets the request client id and user agent, records that
 * the user agreement need not show again, then reports it signed.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.utils.AppPreferences

private suspend fun SplashViewModel.onFirstTimeAgreementAgreedSignal() {
    ApiRequest.clientId = SdkHelper.getDeviceId(context)
    ApiRequest.userAgent = SdkUtils.buildUserAgent(context)

    AppPreferences.putImportantBoolean(context, "showUserAgreement", false)

    agreementSignedChannel.send(true)
}
