/*
 * Serializable display content for an activity, with an optional MarketingJump; every field has a
 * default, so decoding tolerates missing keys.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ActivityCombineDetail(
    val title : String = "",
    val subTitle : String = "",
    val url : String = "",
    val extra : String? = null,
    val imgUrl : String = "",
    val detailImgUrl : String = "",
    val content : String = "",
    val jump: MarketingJump? = null,
)
