/*
 * Returns a new array of two directional lights on each call, both set through
 * setColorAndDirection with the same values of 0.18.
 */
package com.zenreno.smart.react.mapv2.view

import lights.DirectionalLight

internal object MapRendererDarkLights : () -> Array<DirectionalLight> {
    override fun invoke(): Array<DirectionalLight> {
        return arrayOf(
            DirectionalLight().apply {
                setColorAndDirection(
                    0.18f, 0.18f, 0.18f, -1f, -0.8f, -0.8f
                )
            },
            DirectionalLight().apply {
                // This light has the same first three values as the light above, and only the last
                // three arguments differ.
                setColorAndDirection(
                    0.18f, 0.18f, 0.18f, 1f, -1f, 1f
                )
            })
    }

}
