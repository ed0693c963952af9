/*
 * Makes the same user, country and product lookups and agreement request as agreementAndPolicy,
 * but resolves the promise with the whole response data converted to primitive values instead of a
 * hand-built map. Early rejects end the function, expected failures go unlogged, and a non-success
 * code becomes a localized rejection.
 */
package com.zenreno.smart.react

import android.app.Activity
import com.facebook.react.bridge.Promise
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.refactor.extensions.toPrimitiveValue
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.react.SdkSessionHolder
import com.zenreno.smart.R
import com.zenreno.smart.sdk.networkv2.api.beans.AgreementResponse as Agreement
import app.sdkapi.ApiClient
import app.network.UserSession
import java.util.concurrent.CancellationException

internal suspend fun agreementAndPolicyV2(
    promise: Promise,
    module: PluginSDKModule,
    act: Activity,
) {
    // Returns inside this inline block exit agreementAndPolicyV2 directly after rejecting.
    val rr = kotlin.runCatching {
        val user = (SdkSessionHolder.userSession().session as UserSession).user
        if (user == null) {
            promise.reject("-1", "user is null")
            return
        }
        // A null or empty countryIso falls back to the lookup by countryCode.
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
        miscApi.getAgreementAndPolicy(country2, productId)
    }.onFailure { throwable: Throwable ->
        // API errors and cancellation are expected and not logged
        if (throwable !is ApiException && throwable !is IoTApiException &&
            throwable !is CancellationException && throwable is Exception
        ) {
            LogUtils.logError("rrRunCatching", throwable)
        }
    }
    // A thrown failure rejects with its cause's text and the network error string.
    val response = rr.getOrElse { throwable: Throwable ->
        promise.reject(throwable.cause.toString(), act.getString(R.string.net_error))
        return
    }
    if (!response.isSuccess) {
        promise.reject(response.code.toString(), act.getString(AppUiUtils.errorCodeToStringRes(response.code)))
        return
    }
    val agreement = response.data
    if (agreement == null) {
        promise.reject("-1", "no agreement!")
        return
    }
    val debug = agreement.toString()
    // The data's toString text is parsed back with AgreementResponse's serializer, so it must be
    // text that serializer accepts. This step is outside runCatching, so a parse failure is not
    // turned into a rejection.
    val debug2 = JsonFormat.decodeFromString(Agreement.serializer(), debug)
    promise.resolve(debug2.toPrimitiveValue())
}
