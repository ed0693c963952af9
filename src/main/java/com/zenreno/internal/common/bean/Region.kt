/*
 * Describes a region's API, MQTTS and log URLs plus its region code, using one-letter wire keys
 * for both fastjson and kotlinx.serialization. The all-empty Default instance acts as the marker
 * that isEmpty tests against.
 */
package com.zenreno.internal.common.bean

import com.alibaba.fastjson.annotation.JSONField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Region @JvmOverloads constructor(
    @JSONField(name = "a")
    @SerialName("a")
    public val apiUrl: String = "",
    @JSONField(name = "m")
    @SerialName("m")
    public val mqttsUrl: String = "",
    @JSONField(name = "l")
    @SerialName("l")
    public val logUrl: String = "",
    @JSONField(name = "r")
    @SerialName("r")
    public val regionCode: String = "",
) {
    public companion object {
        // A region with every field empty.
        public val Default: Region = Region()
    }
}

/**
 * The data class equality compares field by field, so this is true only when all four strings are
 * empty.
 */
public fun Region.isEmpty(): Boolean = this == Region.Default
