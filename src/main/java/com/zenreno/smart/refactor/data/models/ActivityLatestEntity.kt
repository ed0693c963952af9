/*
 * Room row for table rr_activity_latest, keyed by a caller-supplied id, with a second uniqueness
 * rule on uuid.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Because the uuid index is unique, inserting a second row with an existing uuid conflicts even
 * when its id differs.
 */
@Entity(
    tableName = "rr_activity_latest",
    indices = [Index(value = ["uuid"], unique = true)]
)
/**
 * Room cannot store trigger or detail directly; ActivityTypeConverter supplies String mappings for
 * both.
 */
data class ActivityLatestEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val uuid: String,
    val name:String = "",
    val type:String = "",
    val startTime: Long,
    val endTime: Long,
    val displayOrder: Int = 0,
    val expired: Boolean = true,// true => expired. false => not expired
    val trigger: MarketingTrigger? = null,
    val detail: ActivityCombineDetail,
)
