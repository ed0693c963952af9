package com.zenreno.smart.refactor.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import kotlinx.serialization.Serializable

/**
 * One row per duid per home; rrHomeId must match an existing RRHome row, so insert the home first.
 */
@Serializable
@Entity(
    tableName = "rr_scene_device_relation",
    primaryKeys = ["duid", "rrHomeId"],
    foreignKeys = [ForeignKey(
        entity = RRHome::class,
        parentColumns = ["rrHomeId"],
        childColumns = ["rrHomeId"]
    )],
    indices = [
        Index(value = ["rrHomeId"])
    ]
)
data class SceneOrderEntity(
    val rrHomeId: Long,
    val duid: String,
    @ColumnInfo(defaultValue = "[]")
    val sceneIds: List<Long>,
)
