package com.zenreno.smart.refactor.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 闪屏媒体资源（图片/视频）。
 */
@Serializable
@Keep
data class SplashContent(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0,
)
