/*
 * Enables polygon offset for filled carpet polygons drawn after this call.
 */
package com.zenreno.smart.react.mapv2.model.gdxmodel

import android.opengl.GLES20

internal object CarpetOffsetOn : () -> Unit {

    override fun invoke() {
        GLES20.glEnable(GLES20.GL_POLYGON_OFFSET_FILL)
        // Factor 1 and units 1 push depth back, reducing z-fighting with coplanar surfaces.
        GLES20.glPolygonOffset(1f, 1f)
    }
}
