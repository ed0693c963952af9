/*
 * Serializable record of four strings and a region, all defaulted, so decoding tolerates any
 * missing field.
 */
package com.zenreno.sdk.bean

import com.zenreno.internal.common.bean.Region
import kotlinx.serialization.Serializable

@Serializable
data class IotUser(
    val h: String = "",
    val k: String = "",
    val r: Region = Region.Default,
    val s: String = "",
    val u: String = "",
) {
    companion object {
        /**
         * Shared instance built purely from defaults: four empty strings and Region.Default.
         */
        val Default = IotUser()
    }
}
