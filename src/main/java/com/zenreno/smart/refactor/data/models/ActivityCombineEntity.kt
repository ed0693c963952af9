/*
 * Defines the Room row for table rr_activity_combine and two mappers from ActivityCombine. Both
 * mappers copy the same fields, attach a caller-supplied uuid and store startTime and endTime as
 * their Long `.time` values.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rr_activity_combine")
data class ActivityCombineEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val uuid: String,
    val name: String = "",
    val type: String = "",
    val startTime : Long,
    val endTime : Long,
    val displayOrder: Int = 0,
    val expired : Boolean = true,
    val trigger: MarketingTrigger? = null,
    val detail : ActivityCombineDetail
)

/**
 * Arguments are positional, so they must follow the constructor's parameter order.
 */
fun ActivityCombine.toActivityCombineEntity(uuid: String):ActivityCombineEntity{
    return ActivityCombineEntity(
        this.id,
        uuid,
        this.name,
        this.type,
        this.startTime.time,
        this.endTime.time,
        this.displayOrder,
        this.expired,
        this.trigger,
        this.detail
    )
}


/**
 * Mirrors the mapper above for ActivityLatestEntity, whose constructor must take the same
 * positional order.
 */
fun ActivityCombine.toActivityLatestEntity(uuid: String): ActivityLatestEntity {
    return ActivityLatestEntity(
        this.id,
        uuid,
        this.name,
        this.type,
        this.startTime.time,
        this.endTime.time,
        this.displayOrder,
        this.expired,
        this.trigger,
        this.detail
    )
}
