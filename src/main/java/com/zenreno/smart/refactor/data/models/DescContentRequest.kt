/*
 * Serializable request body holding only an image name.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class DescContentRequest(
    val imageName: String
)
