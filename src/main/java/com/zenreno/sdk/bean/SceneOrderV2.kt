/*
 * Serializable data class form of SceneOrder, with empty defaults and generated equality.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SceneOrderV2(
    var duid: String = "",
    var sceneIds: List<Long> = emptyList()
)
