package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Promise
import com.google.gson.Gson
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.react.ReactPreLoader
import com.zenreno.smart.refactor.data.repo.cache.PluginCacheRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.usecase.InnerFeedbackUseCase
import kotlinx.coroutines.oo000o_2
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

/**
 * Each method ends by resolving or rejecting the given promise; a null promise makes the call run
 * without reporting back.
 */
class RRPluginStateSyncTurboModuleImpl(
    private val userRepository: UserRepository,
    private val homeRepository: HomeRepositoryV2,
    private val deviceUseCase: InnerFeedbackUseCase,
    private val cacheRepository: PluginCacheRepository,
    private val userSessionRepository: UserInfoRepository,
    private val mainDispatcher: oo000o_2,
) {
    suspend fun canUseInnerFeedback(promise: Promise?) {
        val result = deviceUseCase.canUseInnerFeedback()
        promise?.resolve(result)
    }

    suspend fun clearAppCache(promise: Promise?) {
        // Downloads are paused before the plugin cache is cleared, and true is resolved only after
        // every clearing step has returned.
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
        val caches = cacheRepository.calcPluginCaches().getOrDefault(0L)
        // The size goes back as a Double, since React Native bridge numbers are doubles; a failed
        // calculation reports 0.
        promise?.resolve(caches.toDouble())
    }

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
                // A null or unlisted type is rejected with code "-1".
                promise?.reject("-1", "type is invalid")
            }
        }
    }

    private suspend fun loadHomeDevices(promise: Promise?) {
        TODO("Not yet implemented")
    }

    private suspend fun loadProductResponse(promise: Promise?) {
        TODO("Not yet implemented")
    }

    private suspend fun loadHomeID(promise: Promise?) {
        val home = homeRepository.getCurrentHomeOrNull()
        if(home == null){
            promise?.reject("-1", "home is null")
            return
        }
        val homeID = HomeID(home.id, home.rrHomeId)
        // Resolves a JSON string carrying both id and rrHomeId.
        promise?.resolve(Gson().toJson(homeID))
    }

    private suspend fun loadLoginResponse(promise: Promise?) {
        val user = userRepository.getCurrentUserOrNull()
        // Any encoding failure resolves an empty string instead of rejecting.
        val result = kotlin.runCatching {
            JsonFormat.delegate.encodeToString(user)
        }.getOrElse {
                ""
        }
        promise?.resolve(result)
    }

}
