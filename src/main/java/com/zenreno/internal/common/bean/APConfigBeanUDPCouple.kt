/*
 * Holds access-point credentials, the u value, activation tokens, time-zone strings and a
 * timestamp as a plain data carrier for JSON encoding, with no logic of its own.
 */
package com.zenreno.internal.common.bean

import com.google.gson.annotations.SerializedName
import com.zenreno.sdk.bean.ActivationTokenBean
import com.zenreno.sdk.bean.ActivationTokenSimpleBean
import kotlinx.serialization.Serializable

@Serializable
data class APConfigBeanUDPCouple(
    @SerializedName("ssid") val ssid: String,
    @SerializedName("passwd") val passwd: String,
    @SerializedName("u") val u: String,
    @SerializedName("token") val token: ActivationTokenBean? = null,
    @SerializedName("tokens") val tokens: List<ActivationTokenSimpleBean> = ArrayList(),
    @SerializedName("tz") var tz: String? = null,
    @SerializedName("cst") var cst: String? = null,
    @SerializedName("ts") val ts: Long = 0,
)
