/*
 * Room entity for the rr_category table, also serializable with kotlinx.serialization; every field
 * except uid has a default, so a row can be built from uid alone.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * The key is the pair of id and uid, so the same id may repeat under different uids.
 */
@Entity(
    "rr_category",
    primaryKeys = ["id", "uid"]
)
@Serializable
data class CategoryEntity(
    val uid: Long,
    @ColumnInfo("cardspec")
    val cardspec: String = "",
    @ColumnInfo("code")
    val code: String = "",
    @ColumnInfo("displayName")
    val displayName: String = "",
    @ColumnInfo("iconUrl")
    val iconUrl: String = "",
    @ColumnInfo("minVersion", defaultValue = "''")
    val minVersion: String = "",
    @ColumnInfo("id")
    val id: Long = 0
) {
    companion object {
        val DEFAULT = CategoryEntity(-1)

        const val CODE_VACUUM_CLEANER = "robot.vacuum.cleaner"
        const val CODE_WASHER = "zenreno.wm"
        const val CODE_CLOTHES_DRYER = "zenreno.cd"
        const val CODE_WET_DRY_VAC = "zenreno.wetdryvac"
    }
}
