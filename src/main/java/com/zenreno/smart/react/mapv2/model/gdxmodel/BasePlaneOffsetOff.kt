/*
 * Disables GL polygon offset fill, reversing the state BasePlaneOffsetOn enables.
 */
package com.zenreno.smart.react.mapv2.model.gdxmodel

import android.opengl.GLES20

internal object BasePlaneOffsetOff : () -> Unit {

    override fun invoke() {
        GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL)
    }
}
