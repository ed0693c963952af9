/*
 * Forwards a click on a product row, with its position read from the row's root view tag, to the
 * adapter's item click listener, if one is set.
 */
package com.zenreno.smart.bind.adapter

import android.view.View

internal class ProductViewHolderClickListener(
    private val holder: ProductViewHolder,
    private val adapter: ProductListAdapter
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val index = holder.binding.rootView.tag as Int
        // A negative position is dropped without notifying the listener.
        if (index < 0) return
        adapter.onItemClickListener?.onItemClick(index, view)
    }
}
