/*
 * Wraps CardSpecV2 under the key data; if that key is absent, it defaults to CardSpecV2().
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CardSpecV2Data(
    val data: CardSpecV2 = CardSpecV2()
)
