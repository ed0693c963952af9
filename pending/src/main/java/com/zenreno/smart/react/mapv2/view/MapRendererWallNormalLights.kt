/*
 * Returns a new array with one directional light, whose last three arguments match the second
 * light of the non-wall sets.
 */
package com.zenreno.smart.react.mapv2.view

import lights.DirectionalLight

internal object MapRendererWallNormalLights : () -> Array<DirectionalLight> {
    override fun invoke(): Array<DirectionalLight> {
        val light = DirectionalLight()
        light.setColorAndDirection(0.68f, 0.68f, 0.68f, 1f, -1f, 1f)
        return arrayOf(light)
    }
}
