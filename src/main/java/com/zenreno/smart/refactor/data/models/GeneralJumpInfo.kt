/*
 * Pairs a type string with an optional MarketingJump, both defaulted so either may be omitted; the
 * class is both Parcelable and kotlinx-serializable.
 */
package com.zenreno.smart.refactor.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class GeneralJumpInfo(
    val type: String = "",
    val jump: MarketingJump? = null
) : Parcelable {
    companion object {
        const val JUMP_SOURCE_CN_MALL = "CN_MALL"
        const val JUMP_SOURCE_PLUGIN = "PLUGIN"
    }
}
