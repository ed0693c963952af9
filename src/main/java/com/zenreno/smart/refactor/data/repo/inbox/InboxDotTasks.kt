package com.zenreno.smart.refactor.data.repo.inbox

import com.zenreno.smart.utils.AppPreferences
import kotlinx.coroutines.withContext
import app.logging.Logger2

/**
 * The work behind InboxUseCase's three suspend methods: the home inbox dot shows while the latest
 * activity is newer than the one the user last read. The read time is kept per user in the misc
 * store, as text (the store has no long accessors).
 */
internal object InboxDotTasks {
    private const val TAG = "InboxUseCase"

    private fun readTimeKey(uid: Long) = "home_inbox_read_time@$uid"

    @JvmStatic
    suspend fun refreshHomeInboxDot(useCase: InboxUseCase) = withContext(useCase.scope) {
        val user = useCase.userRepository.getCurrentUserOrNull()
        if (user == null) {
            useCase.homeInboxDot.value = false
            return@withContext
        }
        val latest = useCase.marketingRepository.getActivityLatest().getOrElse {
            Logger2.warn(TAG, "refreshHomeInboxDot failed: ${it.message}")
            return@withContext
        }.data ?: return@withContext
        useCase.lastUpdateTime = latest.t
        val readTime = AppPreferences.getMiscString(useCase.context, readTimeKey(user.uid), "0").toLongOrNull() ?: 0L
        useCase.homeInboxDot.value = latest.t > readTime
    }

    @JvmStatic
    suspend fun updateHomeInboxReadTime(useCase: InboxUseCase) = withContext(useCase.scope) {
        val user = useCase.userRepository.getCurrentUserOrNull() ?: return@withContext
        AppPreferences.setMiscString(useCase.context, readTimeKey(user.uid), useCase.lastUpdateTime.toString())
        useCase.homeInboxDot.value = false
    }

    @JvmStatic
    suspend fun clearTime(useCase: InboxUseCase) = withContext(useCase.scope) {
        useCase.lastUpdateTime = 0L
        useCase.homeInboxDot.value = false
    }
}
