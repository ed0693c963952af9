/*
 * Bridges React Native promise calls to repositories and use cases. Each suspend method fetches
 * data or runs an action, then resolves the optional promise or rejects it with code "-1". Callers
 * must invoke these methods from a coroutine. A null promise still lets the work run, but then
 * nothing is settled. Logout checks connectivity first and wraps its outcome in a Result.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Promise
import com.google.android.gms.internal.measurement.o000OO0o_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.repo.cache.CacheRepository
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepo
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.user.MallProfileRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.usecase.FeedbackUseCase
import com.zenreno.smart.refactor.usecase.LogoutUseCase
import com.zenreno.smart.refactor.usecase.NetworkHelper
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.ErrorReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.OooOo0_2
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger

/**
 * Holds injected repositories and use cases. The methods below draw on the home, device and
 * product repositories, the logout use case and the network helper.
 */
class PluginStateSyncModule(
    val userRepository: UserRepository,
    val logoutUseCase: LogoutUseCase,
    val homeRepositoryV2: HomeRepo,
    val productRepository: ProductRepository,
    val deviceRepository: DeviceRepository,
    val feedbackUseCase: FeedbackUseCase,
    val cacheRepository: CacheRepository,
    val mallProfileRepository: MallProfileRepository,
    val userInfoRepository: UserInfoRepository,
    val networkHelper: NetworkHelper,
    val coroutineScope: OooOo0_2,
) {

    /**
     * Resolves with the current home's devices, loaded together with their sub info. Rejects with
     * "-1" when either the home detail or the device data is null.
     */
    suspend fun loadHomeDevices(promise: Promise?) {
        val homeDetail: RRHome? = homeRepositoryV2.getCurrentHomeDetail()
        if (homeDetail == null) {
            promise?.reject("-1", "home is null")
            return
        }
        val data = deviceRepository.getHomeDeviceWithSubInfo(homeDetail)
        if (data != null) {
            promise?.resolve(data)
        } else {
            promise?.reject("-1", "data is null")
        }
    }

    /**
     * Resolves with the product response whether or not it is empty; emptiness is only passed to a
     * logging call. A null response is logged and rejected.
     */
    suspend fun loadProductResponse(promise: Promise?) {
        val data = productRepository.getProductResponse()
        if (data != null) {
            o000OO0o_2.OooOo0O("loadProductResponse data isEmpty ", data.isEmpty(), TAG)
            promise?.resolve(data) ?: AppLogger.e(TAG, "loadProductResponse data is null")
        } else {
            AppLogger.e(TAG, "loadProductResponse data is null")
            promise?.reject("-1", "data is null")
        }
    }

    /**
     * Offline, resolves false without calling logout2; online, logs out and then resolves true.
     * The success value is Unit, or null when the promise is null.
     */
    suspend fun doLogout(promise: Promise?): Result<Unit?> {
        return try {
            val result = networkHelper.isConnected
            AppLogger.w(TAG, "doLogout isNetworkConnected: $result")
            Result.success(
                if (!result) {
                    promise?.resolve(false)
                } else {
                    logoutUseCase.logout2()
                    promise?.resolve(true)
                }
            )
        } catch (e: Throwable) {
            // Only unexpected exceptions are reported; API errors and cancellation are not.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                ErrorReporter.report("rrRunCatching", e)
            }
            // The value of this call becomes the returned Result for every caught throwable,
            // including cancellation.
            o000OO0o_2.OooO(e, "rrRunCatching", e)
        }
    }


    companion object {
        /**
         * Tag shared by every log call in this class.
         */
        private const val TAG = "RRPluginStateSyncTurboModuleImpl"
    }
}
