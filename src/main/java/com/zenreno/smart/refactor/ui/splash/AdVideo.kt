/*
 * Describes a splash video ad by its file path, carrying callbacks for a click and for the end of
 * playback.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.data.models.MarketingJump

data class AdVideo(
    @JvmField val path: String, @JvmField val id: Long, @JvmField val type: String,
    @JvmField val title: String, @JvmField val jump: MarketingJump?,
    @JvmField val onAdClicked: () -> Unit,
    @JvmField val onVideoCompleted: () -> Unit
) : SplashEventBase() {

    /**
     * Labels the output ADVideo( in place of the class name.
     */
    override fun toString(): String =
        "ADVideo(path=$path, id=$id, type=$type, title=$title, jump=$jump, onAdClicked=$onAdClicked, onVideCompleted=$onVideoCompleted)"
}
