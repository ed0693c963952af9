/*
 * Tears down a logged-in session in order: removes the stored user entries and server key, then
 * resets SDK state. That covers RPC managers, push registration, the React preload cache, the
 * event bus, live chat and tracking. The cache and view-model clearing run on the main dispatcher
 * through withContext.
 */
package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.msg.PushRegisterManager
import com.zenreno.smart.react.ReactPreLoader
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.ui.plugins.modules.livechat.ZendeskLiveChatInvalidator
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.track.TrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

internal class LogoutCleanup(private val repo: UserRepository) {
    suspend fun run() {
        Logger2.d("UserRepository", "onLogout")

        // 1. Wipe persisted user/session data.
        val storage = repo.localSource.storage
        storage.remove("user_info")
        storage.remove("user_info_s")
        storage.remove("user_info_s_v2")
        storage.remove("server")

        // 2. Tear down SDK state.
        RpcManagerBase.releaseAll()
        val pushState = PushRegisterManager.getInstance().state
        // These push fields are reset together under the state's own lock, and the task list is
        // cleared afterwards outside it.
        synchronized(pushState.lock) {
            pushState.registered = false
            pushState.bound = false
            pushState.token = null
            pushState.userId = null
            pushState.retryCount = 0
        }
        pushState.tasks.clear()
        withContext(Dispatchers.Main) { ReactPreLoader.clearCache() }
        SdkUtils.eventBus.OooOO0()
        ZendeskLiveChatInvalidator.invalidate()
        // The current host's view models are cleared only when maxSequence is non-zero.
        if (DeviceManager.maxSequence != 0L) {
            withContext(Dispatchers.Main) { ActivityDisplayUtil.getCurrentHost().getViewModelStore().clear() }
        }
        TrackHelper.stop()
    }
}
