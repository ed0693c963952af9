/*
 * Room table row for an inbox message whose id is supplied by the caller rather than generated by
 * Room.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Both indices allow duplicates, so many messages may share one uuid or one duid.
 */
@Entity(
    tableName = "rr_inbox_message",
    indices = [
        Index(value = ["uuid"], unique = false),
        Index(value = ["duid"], unique = false)
    ]
)
data class InboxMessageEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val uuid: String,
    val type: String,
    val duid: String? = null,
    val subject: String? = null,
    val content: String? = null,
    val extra: String? = null,
    val read: Boolean = false,
    val createTime: Long,
)
