/*
 * Builds a new ambient ColorAttribute on every call, with each value at 0.85, above the non-wall
 * 0.68.
 */
package com.zenreno.smart.react.mapv2.view

import environment.ColorAttribute

internal object MapRendererWallNormalAmbientLight : () -> ColorAttribute {
    override fun invoke(): ColorAttribute {
        return ColorAttribute(
            ColorAttribute.AMBIENT_LIGHT, 0.85f, 0.85f, 0.85f
        )
    }

}
