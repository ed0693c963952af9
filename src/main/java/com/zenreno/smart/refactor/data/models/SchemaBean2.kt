/*
 * Holds one serializable record of six string fields; each defaults to empty, so missing keys
 * still decode.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SchemaBean2(
    val id: String = "",
    val name: String = "",
    val code: String = "",
    val mode: String = "",
    val type: String = "",
    val property: String = ""
)
