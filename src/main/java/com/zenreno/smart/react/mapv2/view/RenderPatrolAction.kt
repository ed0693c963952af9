/*
 * Render action that replaces the patrol models wholesale, reported as the patrol map item kind.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.model.PatrolType
import com.zenreno.smart.react.mapv2.model.data.RRPatrolModel

data class RenderPatrolAction(

    val replace: List<RRPatrolModel>

) : RenderAction {

    /**
     * PatrolType is referenced directly, without INSTANCE.
     */
    override val type: PatrolType = PatrolType

    override fun dispose() {
        replace.forEach {
            it.dispose()
        }
    }
}
