/*
 * Serves a React Native plugin with app state it can read or reset: cache size and clearing,
 * whether inner feedback is available, cached login, home, product and device data, and logout.
 * Each suspend method reads from an injected repository or use case, then settles the optional
 * Promise by resolving with a value or rejecting with code "-1" and a short message.
 * loadFeatureCache routes a type string to one of four loaders. Clearing the React preloader cache
 * is switched onto mainDispatcher.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Promise
import com.google.gson.Gson
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.react.ReactPreLoader
import com.zenreno.smart.refactor.data.repo.cache.PluginCacheRepository
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.usecase.InnerFeedbackUseCase
import com.zenreno.smart.refactor.usecase.LogoutUseCase
import com.zenreno.smart.refactor.usecase.NetworkHelper
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import app.logging.Logger2.e as logErr
import app.logging.Logger2.verbose as logiVerbose
import app.logging.Logger2.w as logw

/**
 * Keeps no mutable state of its own, so every result comes from the injected collaborators. A null
 * Promise means the work still runs but nothing is reported back.
 */
class RRPluginStateSyncTurboModuleImpl(
    private val userRepository: UserRepository,
    private val logoutUseCase: LogoutUseCase,
    private val homeRepository: HomeRepositoryV2,
    private val productRepository: ProductRepository,
    private val deviceRepository: DeviceRepository,
    private val deviceUseCase: InnerFeedbackUseCase,
    private val cacheRepository: PluginCacheRepository,
    private val userSessionRepository: UserInfoRepository,
    private val networkMonitor: NetworkHelper,
    private val mainDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun canUseInnerFeedback(promise: Promise?) {
        val result = deviceUseCase.canUseInnerFeedback()
        promise?.resolve(result)
    }

    /**
     * Downloads are paused first. Then plugin files, miscellaneous cache and the mall token are
     * cleared, and the React preloader cache is cleared last. The Promise resolves true only if no
     * step throws, because exceptions here are not caught and reach the caller.
     */
    suspend fun clearAppCache(promise: Promise?) {
        cacheRepository.pauseAllDownloads()
        cacheRepository.clearPluginCache()
        cacheRepository.clearMisc()
        userSessionRepository.clearMallToken()
        // clear the cache of the react native
        withContext(mainDispatcher) {
            ReactPreLoader.clearCache()
        }
        promise?.resolve(true)
    }

    suspend fun getAppCacheSize(promise: Promise?) {
        // A failed size calculation is reported as 0. The Long is sent as a Double, so 2048L
        // resolves as 2048.0.
        val caches = cacheRepository.calcPluginCaches().getOrDefault(0L)
        promise?.resolve(caches.toDouble())
    }

    /**
     * Matching is exact and case-sensitive, so "homeid" or a null type falls to the reject branch.
     */
    suspend fun loadFeatureCache(type: String?, promise: Promise?) {
        when(type){
            "LoginResponse" -> {
                loadLoginResponse(promise)
            }

            "HomeID" -> {
                loadHomeID(promise)
            }

            "ProductResponse" -> {
                loadProductResponse(promise)
            }

            "HomeDevices" -> {
                loadHomeDevices(promise)
            }

            else -> {
                promise?.reject("-1", "type is invalid")
            }
        }
    }


    /**
     * A missing home and a missing device list are rejected with different messages. An empty list
     * still resolves, and its emptiness is only logged.
     */
    suspend fun loadHomeDevices(promise: Promise?) {
        val res = homeRepository.getCurrentHomeOrNull()
        if (res == null) {
            logErr(TAG, "loadHomeDevices home is null")
            promise?.reject("-1", "home is null")
            return
        }

        val deviceList = deviceRepository.getHomeDevicesRawLocal(home = res)
        if (deviceList == null) {
            logErr(TAG, "loadHomeDevices data is null")
            promise?.reject("-1", "data is null")
            return
        }
        GeneralUtils.logBoolean(
            "loadHomeDevices data isEmpty ",
            deviceList.isEmpty(),
            TAG
        )
        promise?.resolve(deviceList)
    }

    suspend fun loadProductResponse(promise: Promise?) {
        val data = productRepository.getProductResponseRawLocal()
        // Empty product data still resolves. Only a null result reaches the error log and the
        // rejection below.
        if (data != null) {
            GeneralUtils.logBoolean(
                "loadProductResponse data isEmpty ",
                data.isEmpty(),
                TAG
            )
            if (promise != null) {
                promise.resolve(data)
                return
            }
        }
        logErr(TAG, "loadProductResponse data is null")
        promise?.reject("-1", "data is null")
    }

    private suspend fun loadHomeID(promise: Promise?) {
        val home = homeRepository.getCurrentHomeOrNull()
        if(home == null){
            promise?.reject("-1", "home is null")
            return
        }
        // The two home identifiers are resolved as a Gson JSON string, for example
        // {"id":...,"rrHomeId":...}, rather than as a bridge map.
        val homeID = HomeID(home.id, home.rrHomeId)
        promise?.resolve(Gson().toJson(homeID))
    }

    private suspend fun loadLoginResponse(promise: Promise?) {
        val user = userRepository.getCurrentUserOrNull()
        // A serialization failure is swallowed, and the Promise resolves with an empty string
        // instead of rejecting.
        val result = kotlin.runCatching {
            JsonFormat.delegate.encodeToString(user)
        }.getOrElse {
                ""
        }
        promise?.resolve(result)
    }

    /**
     * When offline, resolves false without calling logout. When online, resolves true even if
     * logout failed, and that failure is only logged. The returned Result wraps whatever resolve
     * returns.
     */
    suspend fun doLogout(promise: Promise?): Any? = try {
        val isNetworkConnected = networkMonitor.isConnected
        logiVerbose(TAG, "doLogout isNetworkConnected: $isNetworkConnected")

        if (!isNetworkConnected) {
            Result.success(promise?.resolve(false))
        } else {
            val logoutResult = try {
                logoutUseCase.logout()
                Result.success(Unit)
            } catch (e: Throwable) {
                // Only unexpected errors are reported; API and cancellation errors are just logged
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    LogUtils.reportException("rrRunCatching", e)
                }
                logw("rrRunCatching", e.stackTraceToString())
                Result.failure(e)
            }
            // The failure is logged here, but it does not change the resolved value below.
            logoutResult.exceptionOrNull()?.let { error ->
                logErr(TAG, "doLogout logout failed: ${error.message}")
            }
            Result.success(promise?.resolve(true))
        }
    } catch (e: Throwable) {
        // Uses the same filter as the inner catch. On this path the Promise is neither resolved
        // nor rejected, and the function returns whatever logAndFail returns.
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.reportException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail<Unit?>(e, "rrRunCatching", e)
    }

    companion object {

        private const val TAG = "RRPluginStateSyncTurboModuleImpl"
    }

}
