package com.zenreno.smart.react.mapv2.model.data

/**
 * Not marked serializable; Walls and ZoneLines encode it through ZoneLineSerializer.
 */
data class ZoneLine(
    val id: Int,
    val count: Int,
    val pointLength: Int,
    val points: List<Int>,
)
