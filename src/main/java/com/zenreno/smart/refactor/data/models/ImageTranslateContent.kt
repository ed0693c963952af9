/*
 * Serializable color, shape and category strings, all required, nested inside
 * ImageTranslateRequest.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ImageTranslateContent(
    val color: String,
    val shape: String,
    val category: String
)
