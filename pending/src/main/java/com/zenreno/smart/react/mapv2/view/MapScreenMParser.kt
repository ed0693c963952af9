/*
 * Hands parsed render models and actors to the screen: both lists replace the screen's current
 * ones.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.gdxmodel.IActor
import com.zenreno.smart.react.mapv2.model.gdxmodel.IModelRender

internal class MapScreenMParser(private val screen: MapScreen) : (List<IModelRender>, List<IActor>) -> Unit {
    override fun invoke(model: List<IModelRender>, actor: List<IActor>) {
        screen.models = model
        screen.actors = actor
        // Then each actor whose type is attachable is attached to the screen's render target, and
        // other actors are left unattached.
        actor.forEach {
            if (it.type.attachable) {
                it.attach(screen.renderTarget)
            }
        }
    }

}
