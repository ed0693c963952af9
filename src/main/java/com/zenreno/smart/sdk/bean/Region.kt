/*
 * Serializable region tree node that nests child regions, with parent_id mapped from JSON.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Region(
    val id: Int = 0,
    @SerialName("parent_id")
    val parentId: Int = 0,
    val name: String = "",
    val regions: List<Region> = emptyList()
)
