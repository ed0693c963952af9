/*
 * Suspends until the room model's own prepare step completes.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.data.RoomModel

suspend fun RoomModel.prepareRoomModel() {
    prepare()
}
