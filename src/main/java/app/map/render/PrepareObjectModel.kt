/*
 * Data holder for a model to prepare: its file name, translation, 2D size and rotation, plus an
 * attributes container that defaults to a fresh instance.
 */
package app.map.render

import com.badlogic.gdx.math.Quaternion
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.utils.OooO0OO_2

/**
 * JvmOverloads adds a four-argument constructor for Java callers.
 */
data class PrepareObjectModel @JvmOverloads constructor(
    val fileName: String,
    val translation: Vector3,
    val size: Vector2,
    val rotation: Quaternion,
    val attributes: OooO0OO_2<Any> = OooO0OO_2()
) {
    /**
     * Prints the name RRPrepareObjectModel and a fixed type=0 that is not a property.
     */
    override fun toString(): String =
        "RRPrepareObjectModel(type=0, fileName=$fileName, translation=$translation, size=$size, rotation=$rotation, attributes=$attributes)"
}
