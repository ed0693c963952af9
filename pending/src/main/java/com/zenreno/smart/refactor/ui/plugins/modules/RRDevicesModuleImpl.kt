/*
 * Runs three device loads on the injected dispatcher and, on failure, returns the value of
 * GeneralUtils.logFailure instead of rethrowing. Each public method takes the same path: it
 * switches to the dispatcher with withContext and calls its matching load function. On any
 * Throwable it first sends ordinary Exceptions outside the API and cancellation types to
 * LogUtils.e, then passes the throwable to logFailure. Each method's result type is whatever its
 * try and catch branches have in common.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Context
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class RRDevicesModuleImpl(
    private val homeRepo: HomeRepositoryV2,
    private val useCase: DevicesUseCase,
    val dispatcher: CoroutineDispatcher,
    val context: Context,
) {

    suspend fun getAllDeviceProductRaw() = try {
        // An exception thrown inside withContext comes back to the caller's coroutine, so this
        // catch handles failures from the dispatcher thread too.
        withContext(dispatcher) {
            loadAllDeviceProductRaw()
        }
    } catch (e: Throwable) {
        // Only unexpected exceptions are reported; API errors and cancellation are not.
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.e("rrRunCatching", e)
        }
        // Every caught Throwable reaches this call, including Errors and cancellations skipped
        // above. Its return value becomes the method's result.
        GeneralUtils.logFailure(e, "rrRunCatching", e)
    }

    suspend fun getDeviceListInfo() = try {
        withContext(dispatcher) {
            loadDeviceListInfo()
        }
    } catch (e: Throwable) {
        // Only unexpected exceptions are reported; API errors and cancellation are not.
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.e("rrRunCatching", e)
        }
        GeneralUtils.logFailure(e, "rrRunCatching", e)
    }

    /**
     * The version string goes to the load unchanged.
     */
    suspend fun getDeviceMainPluginDownloadVersion(version: String) = try {
        withContext(dispatcher) {
            loadDeviceMainPluginDownloadVersion(version)
        }
    } catch (e: Throwable) {
        // Only unexpected exceptions are reported; API errors and cancellation are not.
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.e("rrRunCatching", e)
        }
        GeneralUtils.logFailure(e, "rrRunCatching", e)
    }

}
