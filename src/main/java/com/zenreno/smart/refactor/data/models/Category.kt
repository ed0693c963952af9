/*
 * Plain serializable record describing one category and its numeric id.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input with missing keys still decodes.
 */
@Serializable
data class Category(
    val code: String = "",
    val displayName: String = "",
    val iconUrl: String = "",
    val minVersion: String = "",
    val id: Long = 0L,
)
