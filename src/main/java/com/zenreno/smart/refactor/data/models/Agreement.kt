/*
 * Serializable agreement entry; a missing type decodes as an empty string and a missing version as
 * 0.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Agreement(
    val type: String = "",
    val version: Int = 0,
)
