/*
 * Describes a jump target (type, link, optional marketing parameters), serializable to JSON and
 * parcelable for passing between Android components.
 */
package com.zenreno.smart.refactor.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class UrlJumpInfo(
    val type: String = "",
    val url: String = "", //跳转链接
    val param: MarketingJumpParam? = null,
) : Parcelable
