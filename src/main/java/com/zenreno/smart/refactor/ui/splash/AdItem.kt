/*
 * Bundles a splash ad image with its id, type, title, optional jump target and click callback as
 * one splash event.
 */
package com.zenreno.smart.refactor.ui.splash

import android.graphics.Bitmap
import com.zenreno.smart.refactor.data.models.MarketingJump

data class AdItem(
    @JvmField val adBitmap: Bitmap, @JvmField val id: Long, @JvmField val type: String,
    @JvmField val title: String, @JvmField val jump: MarketingJump?, @JvmField val onAdClicked: () -> Unit
) : SplashEventBase() {

    /**
     * Labels the output AD( in place of the generated class name.
     */
    override fun toString(): String =
        "AD(adBitmap=$adBitmap, id=$id, type=$type, title=$title, jump=$jump, onAdClicked=$onAdClicked)"
}
