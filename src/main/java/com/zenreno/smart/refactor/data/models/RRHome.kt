/*
 * Room table rr_home holds one row per home, keyed by id as given rather than generated, with
 * rrHomeId unique across rows.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "rr_home",
    indices = [
        Index(value = ["rrHomeId"], unique = true),
    ],
)
data class RRHome(
    val uid: Long,
    @PrimaryKey(autoGenerate = false)
    val id: Long = -1,
    val name: String,
    val tuyaHomeId: Long = -1,
    val rrHomeId: Long = -1,
)
