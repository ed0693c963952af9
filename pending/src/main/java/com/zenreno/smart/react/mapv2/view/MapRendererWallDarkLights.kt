/*
 * Returns a new array holding one directional light, with the same arguments as the first light of
 * MapRendererDarkLights.
 */
package com.zenreno.smart.react.mapv2.view

import lights.DirectionalLight

internal object MapRendererWallDarkLights : () -> Array<DirectionalLight> {
    override fun invoke(): Array<DirectionalLight> {
        return arrayOf(DirectionalLight().apply {
            setColorAndDirection(
                0.18f, 0.18f, 0.18f, -1f, -0.8f, -0.8f
            )
        })
    }

}
