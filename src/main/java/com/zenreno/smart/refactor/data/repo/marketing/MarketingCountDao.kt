/*
 * Room access to the rr_marketing_count table, whose rows count marketing showings per uid and
 * type and can be deleted by user or by an expiry time.
 */
package com.zenreno.smart.refactor.data.repo.marketing

import androidx.room.Dao
import androidx.room.Query
import com.zenreno.smart.refactor.data.models.MarketingCountEntity

@Dao
interface MarketingCountDao {
    suspend fun getMarketingCount(uid: Long, type: Long): MarketingCountEntity?

    @Query("SELECT * FROM rr_marketing_count WHERE uid = :uid")
    suspend fun getMarketingCountList(uid: Long): List<MarketingCountEntity>

    suspend fun insert(count: MarketingCountEntity)

    suspend fun update(count: MarketingCountEntity)

    suspend fun deleteByUid(uid: Long)

    suspend fun deleteExpired(expireBefore: Long)
}
