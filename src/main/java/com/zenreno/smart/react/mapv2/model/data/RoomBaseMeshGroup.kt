/*
 * Pairs an asset name with the zone lines that belong to it.
 */
package com.zenreno.smart.react.mapv2.model.data

data class RoomBaseMeshGroup(
    val assetName: String,
    val zoneLines: List<ZoneLine>,
)
