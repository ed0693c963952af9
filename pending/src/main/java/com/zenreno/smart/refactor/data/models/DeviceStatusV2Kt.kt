/*
 * Reads a device status value as a typed Kotlin value, and returns the caller's default when
 * conversion fails.
 */
package com.zenreno.smart.refactor.data.models

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlin.Result
import status.StatusConverter

inline fun <reified T> DeviceStatusV2.getValue(orNull: T): T {
    val result: Result<T> = try {
        // T is reified, so the cast is checked at runtime against T's class, and a value of the
        // wrong type throws into the catch below.
        Result.success(StatusConverter.convert(value) as T)
    } catch (e: Throwable) {
        // API, IoT and cancellation errors are expected and not logged
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.e("rrRunCatching", e)
        }
        GeneralUtils.failureOf(e, "rrRunCatching", e)
    }
    // getOrDefault yields orNull whenever the Result is a failure.
    return result.getOrDefault(orNull)
}
