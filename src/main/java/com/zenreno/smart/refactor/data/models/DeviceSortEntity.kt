/*
 * Room row that stores one device's order position and source within a home, for a given sort
 * type.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * homeId must match an existing RRHome id. The composite key allows one row per device and sort
 * type in each home.
 */
@Entity(
    tableName = "rr_device_order",
    primaryKeys = ["homeId", "did", "type"],
    foreignKeys = [ForeignKey(
        entity = RRHome::class,
        parentColumns = ["id"],
        childColumns = ["homeId"],
    )],
    indices = [Index(value = ["homeId"])],
)
data class DeviceSortEntity(
    val homeId: Long = -1,
    val type: DeviceSortType = DeviceSortType.HOME,
    val source: DeviceSource = DeviceSource.UNDEFINED,
    val did: String = "",
    val order: Int = 0,
)
