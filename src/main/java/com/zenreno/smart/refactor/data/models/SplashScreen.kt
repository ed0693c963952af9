package com.zenreno.smart.refactor.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 单个闪屏页面配置。
 */
@Serializable
@Keep
data class SplashScreen(
    val displayForm: String = "",
    val images: List<SplashContent> = emptyList(),
    val videos: List<SplashContent> = emptyList(),
    val jump: MarketingJump? = null,
)
