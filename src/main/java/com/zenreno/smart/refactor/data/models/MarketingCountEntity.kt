/*
 * Room row counting how often a user saw a campaign and when it was last shown.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A default id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "rr_marketing_count")
data class MarketingCountEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val uid: Long = 0,/*用户Id*/
    val mid: Long = 0,/*活动id*/
    val total: Int = 0,/*次数*/
    val lastShowTime: Long = 0/*最后一次显示时间*/
)
