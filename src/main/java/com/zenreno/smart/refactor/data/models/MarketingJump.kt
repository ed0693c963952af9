/*
 * Jump action for a marketing item. It decodes from JSON with every field optional and can be
 * passed in Android Parcels.
 */
package com.zenreno.smart.refactor.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class MarketingJump(
    val type: String = "",     /*跳转类型*/
    val target: String = "",   /*跳转目标*/
    val param: MarketingJumpParam? = null   /*跳转参数*/
) : Parcelable
