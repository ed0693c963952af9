/*
 * Maps a scene to a Room row in table rr_scene, which must point at an existing RRHome row through
 * rrHomeId. The params are kept in the row as JSON text and are decoded again each time an
 * instance is built. The Scene extension below writes that text with fastjson. The JvmName and
 * JvmMultifileClass annotations merge this file's top-level functions with SceneEntityKt.kt into
 * one JVM class.
 */
@file:JvmName("SceneEntityKt")
@file:JvmMultifileClass

package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.sdk.bean.SceneParams
import kotlinx.serialization.Serializable
import com.zenreno.sdk.bean.Scene
import com.alibaba.fastjson.JSON

/**
 * The key is id plus rrHomeId, so the same scene id can be stored once under each home.
 */
@Serializable
@Entity(
    tableName = "rr_scene",
    primaryKeys = ["id", "rrHomeId"],
    foreignKeys = [
        ForeignKey(
            entity = RRHome::class, parentColumns = ["rrHomeId"], childColumns = ["rrHomeId"]
        )
    ]
)
/**
 * paramJson has no Kotlin default and is decoded in the params initializer, so it must hold valid
 * SceneParams JSON for any construction, including Room reads.
 */
data class SceneEntity(
    val id: Long = 0,
    @ColumnInfo(index = true)
    val rrHomeId: Long = 0,
    val name: String = "",
    @ColumnInfo(defaultValue = "1")
    val enabled: Boolean = true,
    @ColumnInfo(defaultValue = "{}")
    val paramJson: String,
    @ColumnInfo(defaultValue = "")
    val extra: String = "",
    @ColumnInfo(defaultValue = "")
    val type: String
) {
    // Parsed from paramJson; not stored as a column.
    @Ignore
    val params: SceneParams = JsonFormat.decodeFromString<SceneParams>(paramJson)

    /**
     * Exact, case-sensitive match: "workflow" gives false.
     */
    val isWorkFlow get() = type == "WORKFLOW"
}

// Stores the scene under the given home; the params are kept as their JSON text.
fun Scene.toSceneEntity(rrHomeId: Long) = SceneEntity(
    id = id,
    rrHomeId = rrHomeId,
    name = name,
    enabled = enabled,
    paramJson = param?.let { JSON.toJSONString(it) } ?: "{}",
    type = type
)
