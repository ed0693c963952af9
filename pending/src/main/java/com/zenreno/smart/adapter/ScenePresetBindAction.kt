/*
 * Bundles an adapter, a position, a scene and a view holder as a callback that takes a View.
 */
package com.zenreno.smart.adapter

import android.view.View
import com.zenreno.sdk.bean.Scene

internal class ScenePresetBindAction(
    var adapter: ScenePresetAdapter,
    val position: Int,
    val scene: Scene,
    var holder: ScenePresetAdapter.VH
) : (View) -> Unit {

    override fun invoke(it: View) {
    }
}
