/*
 * Turns a click on an edit-mode preset row into the adapter's onItemClick call, choosing the item
 * from the row position and the current scene list.
 */
package com.zenreno.smart.adapter

import android.view.View

internal class PresetEditHolderBindLambda(
    private val adapter: PresetAdapter,
    private val position: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when {
            // With no scenes, only rows 0 and 1 report a click; any other position does nothing.
            adapter.scenes.isNullOrEmpty() -> when (position) {
                0 -> adapter.onItemClick?.invoke(view, PresetAdapter.SCENE_FIRST, 0)
                1 -> adapter.onItemClick?.invoke(view, PresetAdapter.SCENE_SECOND, 0)
            }

            position < (adapter.scenes?.size ?: 0) -> adapter.onItemClick?.invoke(
                view,
                adapter.scenes!![position],
                0
            )

            (adapter.scenes?.size ?: 0) < 10 -> adapter.onItemClick?.invoke(
                view,
                PresetAdapter.SCENE_ADD,
                0
            )

            else -> adapter.onItemClick?.invoke(view, PresetAdapter.SCENE_ADD, 1)

        }
    }
}
