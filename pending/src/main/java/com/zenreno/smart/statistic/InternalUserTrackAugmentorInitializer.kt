package com.zenreno.smart.statistic

import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.ui.devices.UIDeviceBean
import com.zenreno.smart.refactor.usecase.InnerFeedbackUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class InternalUserTrackAugmentorInitializer(
    private val userUseCase: InnerFeedbackUseCase,
    private val scope: CoroutineContext,
) {
    /**
     * 是否为内部用户，查询失败时为 false
     */
    var initialized: Boolean? = null
        private set

    private suspend fun onDevicesChanged(devices: List<UIDeviceBean>) {
        refreshInternalUser()
    }

    private suspend fun refreshInternalUser() = withContext(scope) {
        // A failed query is logged and stored as false, so after the first refresh the value is
        // never null again.
        initialized = runCatching {
            userUseCase.canUseInnerFeedback()
        }.onFailure { e ->
            GeneralUtils.logMessage("refreshInternalUser failed: ", e.message, "InternalUserTrackAug")
        }.getOrDefault(false)
    }

    /**
     * Blocks the calling thread until the query finishes.
     */
    private fun refreshInternalUserBlocking() = runBlocking {
        refreshInternalUser()
    }
}
