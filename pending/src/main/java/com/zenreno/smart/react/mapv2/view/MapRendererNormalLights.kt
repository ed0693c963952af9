/*
 * Returns a new array of two directional lights on each call, set with the values 0.34 and the
 * same last three arguments as the dark pair.
 */
package com.zenreno.smart.react.mapv2.view

import lights.DirectionalLight

internal object MapRendererNormalLights : () -> Array<DirectionalLight> {
    override fun invoke(): Array<DirectionalLight> {
        return arrayOf(
            DirectionalLight().apply {
                setColorAndDirection(
                    0.34f, 0.34f, 0.34f, -1f, -0.8f, -0.8f
                )
            },
            DirectionalLight().apply {
                setColorAndDirection(
                    0.34f, 0.34f, 0.34f, 1f, -1f, 1f
                )
            })
    }

}
