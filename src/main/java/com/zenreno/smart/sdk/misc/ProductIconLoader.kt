package com.zenreno.smart.sdk.misc

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zenreno.smart.sdk.RRHomeViewModel

/** Product pictures of the add-device screens: by model (the product catalogue's picture), or by URL. */
object ProductIconLoader {
    /** Hands [onUrl] the picture URL of the product of [model] (null when the catalogue has none). */
    @JvmStatic
    fun loadProductImage(model: String?, onUrl: (String?) -> Unit) {
        onUrl(RRHomeViewModel.getInstance().deviceProductList?.firstOrNull { it.model == model }?.getPicUrl())
    }

    /** Shows the picture at [url] in [view] (nothing for none). */
    @JvmStatic
    fun loadInto(view: ImageView, url: String?) {
        if (!url.isNullOrEmpty()) Glide.with(view).load(url).into(view)
    }
}
