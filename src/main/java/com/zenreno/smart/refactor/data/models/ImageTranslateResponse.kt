/*
 * Serializable holder of a required content string plus optional chinese and english strings that
 * default to empty.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ImageTranslateResponse constructor(
    val content: String,
    val chinese: String? = "",
    val english: String? = ""
)
