package com.zenreno.smart.refactor.extensions

import android.view.View

/** Java call forms of the click extensions: clicks within 300 ms of the last one are dropped. */
object ViewExtensions {
    @JvmStatic
    fun setSafeClickListener(view: View, action: (View) -> Unit) = BridgeExtensions.setClickAction(view, action)

    @JvmStatic
    fun setOnSafeClickListener(view: View, action: (View) -> Unit) = BridgeExtensions.setClickAction(view, action)

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = BridgeExtensions.setClickAction(view, action)

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = BridgeExtensions.setClickAction(view, action)

    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) = BridgeExtensions.setClickAction(view, action)
}
