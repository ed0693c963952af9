/*
 * Handles a click on a normal preset row by mapping its position to a scene or a placeholder item
 * and passing it to the adapter's onItemClick. For an enabled scene it can first reveal the row's
 * container.
 */
package com.zenreno.smart.adapter

import android.view.View
import com.zenreno.sdk.bean.Scene

internal class PresetNormalHolderBindLambda(
    private val adapter: PresetAdapter,
    private val position: Int,
    private val item: Scene,
    private val holder: PresetAdapter.PresetNormalHolder
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when {
            adapter.scenes.isNullOrEmpty() -> when (position) {
                0 -> adapter.onItemClick?.invoke(view, PresetAdapter.SCENE_FIRST, 0)
                1 -> adapter.onItemClick?.invoke(view, PresetAdapter.SCENE_SECOND, 0)
            }

            // The scenes list is non-null here, because the first branch catches both null and
            // empty.
            position < (adapter.scenes?.size ?: 0) -> {
                // The container is only ever made visible here, never hidden, so it stays shown
                // after the click.
                if (adapter.showEnabledIndicator && item.enabled) {
                    holder.binding.container.visibility = View.VISIBLE
                }
                adapter.onItemClick?.invoke(view, adapter.scenes!![position], 0)
            }

            (adapter.scenes?.size ?: 0) < 10 -> adapter.onItemClick?.invoke(
                view,
                PresetAdapter.SCENE_ADD,
                0
            )

            else -> adapter.onItemClick?.invoke(view, PresetAdapter.SCENE_ADD, 1)
        }

    }
}
