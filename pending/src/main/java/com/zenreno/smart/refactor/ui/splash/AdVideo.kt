package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.data.models.MarketingJump

/**
 * Both callbacks take part in equals and hashCode, so copies holding other callback objects can
 * compare unequal.
 */
data class AdVideo(
    val path: String, val id: Long, val type: String,
    val title: String, val jump: MarketingJump?,
    val onAdClicked: SplashAdCallback,
    val onVideoCompleted: SplashAdCallback
) : SplashEventBase() {

    override fun toString(): String =
        "ADVideo(path=$path, id=$id, type=$type, title=$title, jump=$jump, onAdClicked=$onAdClicked, onVideCompleted=$onVideoCompleted)"
}
