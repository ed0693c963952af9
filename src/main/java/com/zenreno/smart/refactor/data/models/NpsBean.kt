/*
 * Serializable record tying an NPS id and display order to a product.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class NpsBean(
    val npsId: Int = 0,
    val displayOrder: Int = 0,
    val productId: String = "",
    val productName: String = "",
)
