/*
 * Room bubble for the 3D map holding an optional Pixmap texture, which is prepared off the main
 * thread by prepareRoomBubble and released through dispose.
 */
package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.utils.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 3D地图房间气泡
 * @param blockId room id
 * @param hexColorStr room color
 * @param worldPosition position
 */
data class RR3DMapSelectRoomBubble(
    val blockId: Int,
    val hexColorStr: String,
    val worldPosition: Vector3
) : Disposable {

    var texture: Pixmap? = null

    val fontSize: Int = 15

    val lineHeight: Int = 17

    constructor(blockId: Int) : this(blockId, "", Vector3())

    suspend fun prepare() {
        // Runs on Dispatchers.IO, and the caller suspends until prepareRoomBubble returns.
        withContext(Dispatchers.IO) {
            prepareRoomBubble(this@RR3DMapSelectRoomBubble)
        }
    }

    override fun dispose() {
        // A null texture is skipped.
        texture?.dispose()
    }

}
