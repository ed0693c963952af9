/*
 * Serializable form of SceneOrderHome whose orders default to an empty list.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
class SceneOrderHomeV2 {
    var homeId: Long = 0L
    var orders: List<SceneOrderV2> = emptyList()
}
