/*
 * Holds model, device ID and an extra string for a marketing jump, as Parcelable and serializable
 * data.
 */
package com.zenreno.smart.refactor.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so decoding input without a key still succeeds.
 */
@Keep
@Serializable
@Parcelize
data class MarketingJumpParam(
    val model: String = "", //型号
    val duid: String = "", //设备 ID
    val extra: String = ""
) : Parcelable
