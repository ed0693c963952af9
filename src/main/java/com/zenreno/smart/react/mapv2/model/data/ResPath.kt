/*
 * Groups four resource path strings, each defaulting to empty so that missing keys still decode,
 * and EMPTY is a shared default instance.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable

@Serializable
data class ResPath(
    val obstacles: String = "",
    val dirtyNew: String = "",
    val petPatrol: String = "",
    val patrol: String = "",
) {
    companion object {
        val EMPTY = ResPath()
    }
}
