/*
 * Asks the inbox service whether a date is a holiday and resolves the promise with its h field.
 * Any throwable, including one raised by resolve itself, rejects with code -101.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import java.util.concurrent.CancellationException

internal suspend fun checkHoliday(date: String, promise: Promise?) {
    val result = try {
        val holidayCheck = RRHomeSdk.getInbox2().checkHoliday(date)
        Result.success(promise?.resolve(holidayCheck.h))
    } catch (e: Throwable) {
        // API errors and cancellation are expected; only other exceptions are reported
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            ExceptionReporter.report(e, "rrRunCatching")
        }
        Result.failure(e)
    }
    result.onFailure {
        // A throwable without a message rejects with an empty string.
        promise?.reject("-101", it.message ?: "")
    }
}
