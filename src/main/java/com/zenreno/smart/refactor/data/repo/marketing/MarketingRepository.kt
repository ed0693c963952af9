/*
 * Keeps the latest marketing activities in memory and per-user showing counts in Room through the
 * DAO. The count operations first look up the current user, and when there is none they do
 * nothing, return null or return an empty list. Only refreshMarketingAndSave fills the cache, and
 * getMarketingList hands out copies.
 */
package com.zenreno.smart.refactor.data.repo.marketing

import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.smart.refactor.data.models.MarketingBean
import com.zenreno.smart.refactor.data.models.MarketingCountEntity
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import app.logging.Logger2

class MarketingRepository(
    val api: IMarketingApi,
    private val dao: MarketingCountDao,
    private val userRepository: UserRepository,
    private val timeProvider: OooO0O0_2?
) {
    private val marketingCache = mutableListOf<MarketingBean>()
    private var lastRefreshTime: Long = 0

    // 清除过期的 marketing 数据
    suspend fun clearExpiredMarketing(now: Long) = runCatching {
        // A DAO failure comes back as a failed Result instead of propagating.
        dao.deleteExpired(now)
    }

    // 清除当前用户的 marketing 数据
    suspend fun clearMarketingCount() {
        val uid = userRepository.getCurrentUserOrNull()?.uid ?: return
        dao.deleteByUid(uid)
    }

    // 获取营销计数
    suspend fun getMarketingCount(): MarketingCountEntity? {
        val userBean = userRepository.getCurrentUserOrNull() ?: return null
        // This reads only the type 0 row, while increaseMarketingCount stores its counts with
        // deviceCategoryId as the type.
        return dao.getMarketingCount(userBean.uid, 0)
    }

    suspend fun getMarketingCountList(): List<MarketingCountEntity> {
        val user = userRepository.getCurrentUserOrNull() ?: return emptyList()
        return dao.getMarketingCountList(user.uid)
    }

    suspend fun increaseMarketingCount(deviceCategoryId: Long, timeStamp: Long) {
        val user = userRepository.getCurrentUserOrNull() ?: return
        val uid = user.uid
        val existing = dao.getMarketingCount(uid, deviceCategoryId)
        if (existing != null) {
            // For an existing row, a total of 3 becomes 4 and lastShowTime moves to timeStamp.
            dao.update(existing.copy(total = existing.total + 1, lastShowTime = timeStamp))
        } else {
            dao.insert(
                MarketingCountEntity(
                    0,
                    uid, deviceCategoryId, 1, timeStamp
                )
            )
        }
    }

    suspend fun refreshMarketingAndSave(): Result<Unit> {
        return runCatching {
            val list = api.getCurrentActivity()
            val now = OooO0O0_2.OooOOO0()
            Logger2.i("MarketingRepository", "refreshMarketingFromServer [${list.size}] $now")
            // This runs only after getCurrentActivity returns, so a failed call leaves the old
            // cache and refresh time untouched.
            lastRefreshTime = now
            marketingCache.clear()
            marketingCache.addAll(list)
        }
    }

    /**
     * Returns a snapshot, so later refreshes or clears do not change a list that was already
     * handed out.
     */
    fun getMarketingList(): List<MarketingBean> = marketingCache.toList()

    fun clearMarketingCache() {
        marketingCache.clear()
    }

    fun setMarketingRefreshTime(time: Long) {
        lastRefreshTime = time
    }
}
