package com.zenreno.sdk.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Activation token handed to a device during pairing: s, t and r from the cloud, with the time zone
 * id and its POSIX string.
 */
@Serializable
data class ActivationTokenBean(
    @SerializedName("s")
    var s: String? = null,
    @SerializedName("t")
    var t: String? = null,
    @SerializedName("r")
    var r: String? = null,
    @SerializedName("tz")
    var tz: String? = null,
    @SerializedName("cst")
    var cst: String? = null,
)
