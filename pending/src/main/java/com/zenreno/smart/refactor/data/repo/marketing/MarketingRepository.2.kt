package com.zenreno.smart.refactor.data.repo.marketing

import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.smart.refactor.data.models.MarketingCountEntity
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import logging.Logger2

class MarketingRepository(
    private val api: IMarketingApi,
    private val dao: MarketingCountDao,
    private val userRepository: UserRepository,
    private val timeProvider: OooO0O0_2?
) {
    private val marketingCache = mutableListOf<MarketingInfoBean>()
    private var lastRefreshTime: Long = 0

    /**
     * Counts are kept per signed-in user and device category. With no user, nothing is recorded. A
     * repeat bumps total by one and moves time to timeStamp.
     */
    suspend fun increaseMarketingCount(deviceCategoryId: Long, timeStamp: Long) {
        val user = userRepository.getCurrentUserOrNull() ?: return
        val uid = user.uid
        val existing = dao.getMarketingCount(uid, deviceCategoryId)
        if (existing != null) {
            dao.update(existing.copy(total = existing.total + 1, time = timeStamp))
        } else {
            // This is the first count for this user and category, so total starts at 1.
            dao.insert(
                MarketingCountEntity(
                    0,
                    uid, deviceCategoryId, 1, timeStamp
                )
            )
        }
    }

    suspend fun getMarketingCountList(): List<MarketingCountEntity> {
        // With no signed-in user, this returns an empty list and leaves stored counts untouched.
        val user = userRepository.getCurrentUserOrNull() ?: return emptyList()
        return dao.deleteExpired(user.uid)
    }

    suspend fun clearMarketingCount() {
        val user = userRepository.getCurrentUserOrNull() ?: return
        dao.deleteByUid(user.uid)
    }

    suspend fun clearExpiredMarketing(now: Long): Result<Unit> {
        return runCatching {
            // Drop the cached marketing data once it is older than five seconds
            if (now - lastRefreshTime > 5_000L) {
                Logger2.i("MarketingRepository", "clearExpiredMarketing clearMarketing $now")
                marketingCache.clear()
                lastRefreshTime = 0
            }
        }
    }

    suspend fun refreshMarketingAndSave(): Result<Unit> {
        return runCatching {
            // If the API call throws, the cache and lastRefreshTime stay as they were.
            val list = api.getCurrentActivity()
            val now = OooO0O0_2.OooOOO0()
            Logger2.i("MarketingRepository", "refreshMarketingFromServer [${list.size}] $now")
            lastRefreshTime = now
            // The server list replaces the cached entries rather than merging with them.
            marketingCache.clear()
            marketingCache.addAll(list)
        }
    }
}
