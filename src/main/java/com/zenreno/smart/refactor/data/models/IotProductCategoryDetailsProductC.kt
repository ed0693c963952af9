package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * Defaults let JSON without name or cid decode as empty values.
 */
@Serializable
data class IotProductCategoryDetailsProductC(
    val name: String = "",
    val cid: List<String> = emptyList(),
)
