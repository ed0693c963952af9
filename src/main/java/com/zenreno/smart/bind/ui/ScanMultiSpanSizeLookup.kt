package com.zenreno.smart.bind.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.zenreno.smart.bind.adapter.ProductListAdapter

/** The add-device screen's product grid: a category heading takes the row's three columns, a product one. */
class ScanMultiSpanSizeLookup(private val activity: AddDeviceScanMultiActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (activity.productAdapter.getItemViewType(position) == ProductListAdapter.TYPE_HEADING) 3 else 1
}
