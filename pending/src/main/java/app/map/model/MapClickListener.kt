/*
 * Input listener that ties a map actor's state object to touch handling. It reports whether the
 * state's type is clickable. For movable types, it converts a screen point into the map camera's
 * world space and writes the result back into the state's world position. Clicks go to an optional
 * callback with the state's type and id. Every override reads the shared state, whose scratch
 * vector is reused for each conversion.
 */
package app.map.model

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.OooO0o_2
import com.google.firebase.OooO0O0_2

import logging.Logger2

class MapClickListener(
    @JvmField val state: RRActor,
    @JvmField val callback: ((Any, Any) -> Boolean)?,
) : OooO0o_2() {
    /**
     * Returns the type's clickable flag, so non-clickable types answer false.
     */
    override fun OooO0O0(x: Float, y: Float): Boolean {
        return state.type.clickable
    }

    override fun OooO0OO(x: Float, y: Float) {

        val scratchPosition = state.scratchPosition
        val worldPosition = state.worldPosition
        val actor = state.actor

        if (state.type.movable) {
            val aX = actor.x
            val aY = actor.y
            Logger2.d("3DMap-click", "x:$x y:$y world:$worldPosition actor:$aX-$aY")
            // Project the click through the stage camera, then back into the map camera's world space.
            actor.stage.camera.project(scratchPosition.set(x, y, 0f))
            state.viewport.unproject(
                state.scratchPosition,
                0f,
                0f,
                OooO0O0_2.OooO0OO.width.toFloat(),
                OooO0O0_2.OooO0OO.height.toFloat()
            )

            worldPosition.x = state.scratchPosition.x
            // Z is stored negated and the world position's y is left untouched; non-movable types
            // skip the whole conversion.
            worldPosition.z = -state.scratchPosition.z
        }
    }

    override fun OooO0Oo(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
        // The hit test result is discarded.
        state.actor.hit(x, y, false)
        Logger2.i("3DMap-click", "on Actor click listener $event x:$x y:$y pointer:$pointer button:$button")
        // A null callback is skipped, and the Boolean it returns is ignored.
        callback?.invoke(state.type, state.id)
    }
}
