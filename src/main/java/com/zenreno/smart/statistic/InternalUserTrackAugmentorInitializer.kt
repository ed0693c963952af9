/*
 * Keeps an internal-user flag current for tracking. On the first call, initialize fetches the flag
 * and waits for it. It then installs InternalUserProvider instances bound to this object as the
 * TrackUtils base-info provider and as a TrackHelper augmentor. After that, it re-queries on every
 * emission of the device flow. Each query runs on the scope context, and a failure is logged and
 * stored as false, so the flag is null only until the first query finishes.
 */
package com.zenreno.smart.statistic

import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.usecase.InnerFeedbackUseCase
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.sdk.track.TrackUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class InternalUserTrackAugmentorInitializer(
    private val userUseCase: InnerFeedbackUseCase,
    private val flowUseCase: DevicesUseCase,
    private val scope: CoroutineContext,
    private val collectScope: CoroutineScope,
) {
    /** Guards initialize so it runs only once per instance. */
    private val started = AtomicBoolean(false)

    /**
     * 是否为内部用户，查询失败时为 false
     */
    var initialized: Boolean? = null
        private set

    /**
     * Fills the flag once (blocking), registers the base-info provider and the track augmentor,
     * then refreshes the flag whenever the device list changes, for as long as collectScope lives.
     */
    fun initialize() {
        // compareAndSet lets only one caller through, even under concurrent calls. Later callers
        // return at once, even if the first call is still running.
        if (!started.compareAndSet(false, true)) {
            return
        }
        // Blocks the calling thread until the query ends, so the providers registered next can see
        // a non-null flag.
        refreshInternalUserBlocking()
        TrackUtils.baseInfoProvider.set(InternalUserProvider(this, 0))
        TrackHelper.augmentors.addIfAbsent(InternalUserTrackAugmentor(InternalUserProvider(this, 1)))
        // The emitted device list is ignored, and every emission triggers a new query. Collection
        // lasts until collectScope is cancelled.
        flowUseCase.observeDevices().onEach { refreshInternalUser() }.launchIn(collectScope)
    }

    private suspend fun onDevicesChanged(devices: List<DeviceItem>) {
        refreshInternalUser()
    }

    private suspend fun refreshInternalUser() = withContext(scope) {
        // On success, the result of canUseInnerFeedback is stored. On any exception, the message
        // is logged and false is stored.
        initialized = runCatching {
            userUseCase.canUseInnerFeedback()
        }.onFailure { e ->
            GeneralUtils.logMessage("refreshInternalUser failed: ", e.message.toString(), "InternalUserTrackAug")
        }.getOrDefault(false)
    }

    private fun refreshInternalUserBlocking() = runBlocking {
        refreshInternalUser()
    }
}
