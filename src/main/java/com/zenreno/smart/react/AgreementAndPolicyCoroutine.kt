/*
 * Fetches the agreement and privacy info for the signed-in user's country and the device's
 * product. It resolves the React promise with a map holding privacyProtocol and userAgreement,
 * each with a version and the URL that best matches the first configured locale. The lookups and
 * the API call run inside runCatching. Each failure point rejects the promise once and ends the
 * function.
 */
package com.zenreno.smart.react

import android.app.Activity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.react.SdkSessionHolder
import com.zenreno.smart.R
import app.sdkapi.ApiClient
import app.network.UserSession
import java.util.concurrent.CancellationException

internal suspend fun agreementAndPolicy(
    promise: Promise,
    module: PluginSDKModule,
    act: Activity,
) {
    val rr = kotlin.runCatching {
        val user = (SdkSessionHolder.userSession().session as UserSession).user
        // runCatching is inline, so these returns leave agreementAndPolicy itself, not just the
        // lambda, right after the reject.
        if (user == null) {
            promise.reject("-1", "user is null")
            return
        }
        // A null or empty countryIso falls back to the lookup by countryCode; if that also yields
        // "", the request is rejected below.
        val country = user.countryIso.orEmpty().ifEmpty {
            module.getCountryIsoFromCode(user.countryCode)
        }

        val country2 = country
        if (country2.isEmpty()) {
            promise.reject("-1", "country is empty")
            return
        }
        val product = module.device.product
        if (product == null) {
            promise.reject("-1", "product is null")
            return
        }
        val productId = product.id
        val miscApi = ApiClient.getMiscApi()
        miscApi.getAgreementAndPrivacyInfo(country2, productId)
    }.onFailure { throwable: Throwable ->
        // API errors and cancellation are expected and not logged
        if (throwable !is ApiException && throwable !is IoTApiException &&
            throwable !is CancellationException && throwable is Exception
        ) {
            // Only Exception subclasses are logged; other Throwables still reach the reject below,
            // but unlogged.
            LogUtils.logError("rrRunCatching", throwable)
        }
    }
    // A thrown failure is rejected with the string form of its cause as the code and the localized
    // network error message.
    val response = rr.getOrElse { throwable: Throwable ->
        promise.reject(throwable.cause.toString(), act.getString(R.string.net_error))
        return
    }
    if (!response.isSuccess) {
        // The server's code becomes both the reject code, as text, and the key for a localized
        // error message.
        promise.reject(response.code.toString(), act.getString(AppUiUtils.errorCodeToStringRes(response.code)))
        return
    }
    val agreementAndPrivacyInfo = response.data
    if (agreementAndPrivacyInfo == null) {
        promise.reject("-1", "no agreement!")
        return
    }

    val data = Arguments.createMap()
    val privacyProtocol = Arguments.createMap().apply {
        val protocol = agreementAndPrivacyInfo?.privacyProtocol
        putString("version", protocol?.version)
        putString(
            "langUrl",
            protocol?.getMostMatchUrl(act.resources.configuration.locales.get(0))
        )
    }
    data.putMap("privacyProtocol", privacyProtocol)
    val userAgreement = Arguments.createMap().apply {
        val agreement = agreementAndPrivacyInfo?.userAgreement
        putString("version", agreement?.version)
        putString(
            "langUrl",
            agreement?.getMostMatchUrl(act.resources.configuration.locales.get(0))
        )
    }
    data.putMap("userAgreement", userAgreement)
    promise.resolve(data)
}
