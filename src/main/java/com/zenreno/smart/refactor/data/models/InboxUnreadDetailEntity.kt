/*
 * Room table row holding a timestamp and read flag for each uuid, type and duid combination.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows only one row per uuid, type and duid triple.
 */
@Entity(
    tableName = "rr_inbox_unread_detail",
    indices = [
        Index(value = ["uuid", "type", "duid"], unique = true),
    ]
)
data class InboxUnreadDetailEntity(
    val uuid: String,
    val type: String,
    val duid: String,
    val timestamp: Long,
    val read:Boolean = false,

    ) {
        /**
         * Because id sits outside the constructor, equals, hashCode and copy ignore it; Room
         * assigns a key on insert when it is left at 0.
         */
        @PrimaryKey(autoGenerate = true)
    var id: Long = 0

}
