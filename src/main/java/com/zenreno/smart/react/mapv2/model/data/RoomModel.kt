/*
 * Describes one room's position, colors, icon, name and identifiers, and owns an optional Pixmap
 * that dispose releases.
 */
package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.utils.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class RoomModel(
    val position: Vector3,
    val color: String,
    val borderColor: String,
    val icon: String,
    val name: String,
    val roomId: Int,
    val roomTag: Int,
    val roomIndex: Int?,
) : Disposable {
    /**
     * Null until assigned elsewhere; dispose frees it only when it is set.
     */
    var texture: Pixmap? = null
    /**
     * Nullable, yet starts at zero rather than null.
     */
    var progress: Float? = 0f

    suspend fun prepare() {
        withContext(Dispatchers.IO) {
        }
    }

    /**
     * The texture reference stays set after disposal.
     */
    override fun dispose() {
        texture?.dispose()
    }
}
