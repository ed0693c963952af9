/*
 * Serializable schema entry whose property is optional and defaults to null.
 */
package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class SchemaBean2(
    val id: String,
    val name: String,
    val code: String,
    val mode: String,
    val type: String,
    val property: String? = null,
)
