package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * A payload without categories decodes to an empty list instead of failing.
 */
@Serializable
data class IotProductCategoryDetailsData(
    val categories: List<IotProductCategoryDetailsCategory> = emptyList(),
)
