/*
 * Holds plain data for downloaded rooms and robots, each keyed by numeric ids.
 */
package com.zenreno.smart.refactor.data.models

internal data class RoomDownloadedBean(
    val roomId: Int,
    val roomName: String?,
    val robotId: Int?,
)

internal data class Robot(
    val robotId: Int,
    val robotName: String?,
)
