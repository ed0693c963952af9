/*
 * Asks the inbox service whether the given date is a holiday and resolves the React Native promise
 * with the answer. Success and failure are both logged through CryptoExecutor. Any exception is
 * turned into a failed value by the catch branch, and that failure rejects the promise with code
 * -101.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException

suspend fun checkHoliday(
    date: String,
    promise: Promise?
) {
    val result = try {
        val check = RRHomeSdk.getInbox2().checkHoliday(date)
        CryptoExecutor.submitOp(
            "RRPluginSDK",
            "[timer] checkHoliday onSuccess, date=${date}, isHoliday=${check.h}"
        )
        // resolve returns Unit, so a success carries no value, and only the onFailure handler
        // below acts on the result.
        Result.success(promise?.resolve(check.h))
    } catch (e: Throwable) {
        // Only unexpected exceptions are reported; API errors and cancellation are not
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }
    result
        .onFailure { error ->
            CryptoExecutor.submitErrorOp(
                "RRPluginSDK",
                "[timer] checkHoliday onError, date=${date}, exception=${error.message}"
            )
            // A null error message is passed to reject as orEmpty's result instead.
            promise?.reject("-101", error.message ?: "")
        }
}
