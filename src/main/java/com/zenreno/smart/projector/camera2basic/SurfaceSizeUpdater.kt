/*
 * Ignores the sizes and flag it receives and reapplies the fragment's transform for the texture
 * view's current size.
 */
package com.zenreno.smart.projector.camera2basic

import android.util.Size

class SurfaceSizeUpdater(val fragment: Camera2BasicFragment) :
    Function2<List<Size>, Boolean, Unit> {

    override fun invoke(outputSize: List<Size>, reprocess: Boolean) {
        fragment.configureTransform(fragment.textureView.width, fragment.textureView.height)
    }
}
