/*
 * Stores the ordered scene ids for one device in one home as a Room row. The composite key allows
 * one row per device per home, and rrHomeId must match an existing RRHome row.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import kotlinx.serialization.Serializable
import com.zenreno.sdk.bean.SceneOrder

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

/**
 * Null fields on the SDK object fall back to empty values, so rows built here never hold null.
 */
fun SceneOrder.toSceneOrderEntity(rrHomeId: Long) = SceneOrderEntity(
    rrHomeId = rrHomeId,
    duid = duid.orEmpty(),
    sceneIds = sceneIds.orEmpty()
)
