package com.zenreno.smart.bind.adapter

import android.view.View

internal class ProductVhClickListener(
    private val holder: ProductAdapter.VH,
    private val adapter: SupportProductAdapter
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The cast throws if the root view's tag is unset or not an Int.
        val index = holder.binding.rootView.tag as Int
        // The position is read and checked, but no listener is notified.
        if (index < 0) return
    }
}
