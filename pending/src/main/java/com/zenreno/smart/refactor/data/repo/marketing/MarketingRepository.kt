package com.zenreno.smart.refactor.data.repo.marketing

import com.zenreno.smart.refactor.data.models.MarketingCountEntity
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse

class MarketingRepository(
    private val api: IMarketingApi,
    private val dao: MarketingCountDao,
    private val userRepository: UserRepository,
    private val marketingCache: MarketingCache
) {
    // 清除过期的 marketing 数据
    suspend fun clearExpiredMarketing(now: Long) = runCatching {
        // Failures come back inside the Result instead of being thrown.
        dao.deleteExpired(now)
    }

    // 清除当前用户的 marketing 数据
    suspend fun clearMarketingCount() {
        // Without a logged-in user, nothing is deleted.
        val user = userRepository.getCurrentUserOrNull() ?: return
        val uid = user.uid
        dao.deleteByUid(uid)
    }

    // 获取营销计数
    suspend fun getMarketingCount(): MarketingCountEntity? {
        val userBean = userRepository.getCurrentUserOrNull() ?: return null
        // Only type 0 counts are read here.
        return dao.getMarketingCount(userBean.uid, 0)
    }

    // 获取当前用户信息，未登录返回 null
    suspend fun getMarketingCountList(): LoginResponse? {
        return userRepository.getCurrentUserOrNull()
    }

    // 增加营销计数（+1 或新建）
    suspend fun increaseMarketingCount(uid: Long, type: Long) {
        val activityCount = dao.getMarketingCount(uid, type)
        // An existing row is changed in place. Otherwise a new row starts at count 1.
        val updated = activityCount?.let { current ->
            current.count += 1
            current
        } ?: run {
            MarketingCountEntity(
                uid = uid, type = type, count = 1
            )
        }
        // The null check picks update versus insert for the same entity.
        if (activityCount != null) dao.update(updated) else dao.insert(updated)
    }
    suspend fun refreshMarketingAndSave() = runCatching {
        val currentActivity = api.getCurrentActivity()
        // The cache is only written after a successful fetch. A failed fetch leaves the cache
        // unchanged and returns a failure.
        marketingCache.save(currentActivity)
    }
}
