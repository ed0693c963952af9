/*
 * Serializable request pairing an image name with one ImageTranslateContent; neither has a
 * default.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ImageTranslateRequest(
    val imageName: String,
    val content: ImageTranslateContent
)
