/*
 * Builds a new ambient ColorAttribute on every call, with each of its three values at 0.1.
 */
package com.zenreno.smart.react.mapv2.view

import environment.ColorAttribute

internal object MapRendererDarkAmbientLight : () -> ColorAttribute {
    override fun invoke(): ColorAttribute {
        return ColorAttribute(
            ColorAttribute.AMBIENT_LIGHT, 0.1f, 0.1f, 0.1f
        )
    }

}
