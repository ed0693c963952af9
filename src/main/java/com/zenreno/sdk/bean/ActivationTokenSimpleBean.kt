/*
 * Carries three required strings whose Gson keys match their property names, so Gson and
 * kotlinx.serialization read the same JSON shape.
 */
package com.zenreno.sdk.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ActivationTokenSimpleBean(
    @SerializedName("s")
    val s: String,
    @SerializedName("t")
    val t: String,
    @SerializedName("r")
    val r: String,
)
