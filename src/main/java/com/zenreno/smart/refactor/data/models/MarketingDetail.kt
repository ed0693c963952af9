/*
 * Serializable ad content: image URL, text and an optional jump. Defaults let JSON with missing
 * keys still decode.
 */
package com.zenreno.smart.refactor.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MarketingDetail(
    val imgUrl: String = "",/*图片地址*/
    val content: String = "",/*广告文案*/
    val jump: MarketingJump? = null
)
