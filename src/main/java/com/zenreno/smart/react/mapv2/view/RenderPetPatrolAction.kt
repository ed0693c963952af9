/*
 * Render action that replaces all pet patrol models, tagged with the pet patrol kind.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.model.PetPatrolType
import com.zenreno.smart.react.mapv2.model.data.PetPatrolModel

data class RenderPetPatrolAction(

    val replace: List<PetPatrolModel>

) : RenderAction {
    override val type: PetPatrolType = PetPatrolType.INSTANCE

    /**
     * The list is non-null, so disposal needs no null check.
     */
    override fun dispose() {
        replace.forEach {
            it.dispose()
        }
    }
}
