/*
 * Keeps an ordered list of active interactions and animates an alpha value whenever the newest
 * entry changes; the draw method then paints a circle in that alpha. handleInteraction appends
 * interactions of three start types and removes the matching start when one of four end types
 * arrives, and it ignores every other type. When the list is empty the alpha is animated back, and
 * the spec for that depends on the previous interaction. Animations are launched on the caller's
 * scope, and OooO0o0 records the newest interaction that was handled so repeated states start no
 * new animation.
 */
package androidx.compose.material.ripple

import androidx.compose.animation.core.o000O00O_2
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.o00oO0o_2
import androidx.compose.ui.node.o0OO00O_2
import com.google.common.reflect.o0Oo0oo_2
import geometry.PackedSize
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.o000000_2

class StateLayer(@JvmField val OooO00o: Boolean, function: Function0<*>) {
    /**
     * The newest interaction the layer last reacted to; it is null before the first change.
     */
    @JvmField
    var OooO0o0: Interaction? = null

    /**
     * Invoked on every change to read the current alpha values; its result is cast to OooOOO0_2.
     */
    @JvmField
    val OooO0O0: Lambda<*> = function as Lambda<*>

    /**
     * The animated alpha starts at 0.0f, and OooO00o reads its current value on every draw.
     */
    @JvmField
    val OooO0OO = androidx.compose.animation.core.OooO0O0_2.OooO00o(0.0f)

    /**
     * Active interactions in the order they were added; only the last one affects the animation.
     */
    @JvmField
    val OooO0Oo: ArrayList<Interaction> = ArrayList()

    fun handleInteraction(interaction: Interaction, scope: CoroutineScope) {
        val previousInteraction: Interaction?
        val isPressed = interaction is androidx.compose.foundation.interaction.OooOOO0_2
        val interactions = OooO0Oo
        if (isPressed) {
            interactions.add(interaction)
        } else if (interaction is androidx.compose.foundation.interaction.OooOOO_2) {
            // An end event removes the start object it carries; if that object is not in the list,
            // the list is unchanged.
            interactions.remove(interaction.OooO00o)
        } else if (interaction is androidx.compose.foundation.interaction.OooO_2) {
            interactions.add(interaction)
        } else if (interaction is androidx.compose.foundation.interaction.OooOO0_2) {
            interactions.remove(interaction.OooO00o)
        } else if (interaction is androidx.compose.foundation.interaction.OooO0O0_2) {
            interactions.add(interaction)
        } else if (interaction is androidx.compose.foundation.interaction.OooO0OO_2) {
            interactions.remove(interaction.OooO00o)
        } else {
            if (interaction !is androidx.compose.foundation.interaction.OooO00o_2) {
                // Other interaction types leave both the list and the animation untouched.
                return
            }
            interactions.remove(interaction.OooO00o)
        }
        val lastInteraction = kotlin.collections.o00Ooo_2.o00Oo0(interactions) as Interaction?
        if (OooO0o0 != lastInteraction) {
            if (lastInteraction != null) {
                val rippleAlpha = (OooO0O0 as Function0<*>).invoke() as OooOOO0_2
                // The target comes from the incoming interaction, not from the newest entry, so a
                // removal that exposes an earlier entry targets 0.0f.
                val toA = if (isPressed) {
                    rippleAlpha.OooO0OO
                } else if (interaction is androidx.compose.foundation.interaction.OooO_2) {
                    rippleAlpha.OooO0O0
                } else if (interaction is androidx.compose.foundation.interaction.OooO0O0_2) {
                    rippleAlpha.OooO00o
                } else {
                    0.0f
                }
                // The default spec is replaced by one built with 45 only when the newest entry is
                // of type OooO_2 or OooO0O0_2.
                var spec: o000O00O_2 = Oooo0_2.OooO00o
                if (lastInteraction !is androidx.compose.foundation.interaction.OooOOO0_2) {
                    if (lastInteraction is androidx.compose.foundation.interaction.OooO_2) {
                        spec = o000O00O_2(45, androidx.compose.animation.core.o00O0O.OooO0Oo, 2)
                    } else if (lastInteraction is androidx.compose.foundation.interaction.OooO0O0_2) {
                        spec = o000O00O_2(45, androidx.compose.animation.core.o00O0O.OooO0Oo, 2)
                    }
                }
                o000000_2.OooOo00(scope, null, null, `StateLayer$handleInteraction$1`(this, toA, spec, null), 3)
            } else {
                previousInteraction = OooO0o0
                val spec: o000O00O_2 =
                    if (previousInteraction !is androidx.compose.foundation.interaction.OooOOO0_2 &&
                        previousInteraction !is androidx.compose.foundation.interaction.OooO_2 &&
                        previousInteraction is androidx.compose.foundation.interaction.OooO0O0_2
                    ) {
                        // The longer 150 spec is used only when the previous interaction was of
                        // type OooO0O0_2.
                        o000O00O_2(150, androidx.compose.animation.core.o00O0O.OooO0Oo, 2)
                    } else {
                        Oooo0_2.OooO00o
                    }
                o000000_2.OooOo00(scope, null, null, `StateLayer$handleInteraction$2`(this, spec, null), 3)
            }
            // This is updated after the launch, so the next call compares against this entry.
            OooO0o0 = lastInteraction
        }
    }

    fun OooO00o(drawScope: o0OO00O_2, radius: Float, color: Long) {
        val canvasScope = drawScope.Ooooooo
        val alphaValue = (OooO0OO.OooO0Oo() as Number).toFloat()
        // At 0.0f or below nothing is drawn at all.
        if (alphaValue > 0.0f) {
            val colorWithAlpha = o00oO0o_2.OooO0O0(alphaValue, color)
            if (OooO00o) {
                val width = PackedSize.width(canvasScope.OooOO0o())
                val height = PackedSize.height(canvasScope.OooOO0o())
                val drawContext: o0Oo0oo_2 = canvasScope.o0OoOo0
                // The previous state is saved and then restored in finally, so the clip does not
                // outlast this draw even if drawing throws.
                val previousSize = drawContext.OooOOoo()
                drawContext.OooOO0o().OooOOO0()
                try {
                    // Clip to the layer bounds before drawing.
                    (drawContext.o0OoOo0 as com.badlogic.gdx.utils.OooOo00_2).OooOo0(0.0f, 0.0f, width, height, 1)
                    DrawScope.o0ooOOo(drawScope, colorWithAlpha, radius, 0L, null, 0, 124)
                } finally {
                    androidx.camera.core.impl.OooO0o_2.OooOoOO(drawContext, previousSize)
                }
                return
            }
            // When OooO00o is false, the circle is drawn without any clip.
            DrawScope.o0ooOOo(drawScope, colorWithAlpha, radius, 0L, null, 0, 124)
        }
    }
}
