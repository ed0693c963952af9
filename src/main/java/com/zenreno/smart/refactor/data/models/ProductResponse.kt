/*
 * Serializable response root; a missing categoryDetailList decodes as an empty list.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ProductResponse(val categoryDetailList: List<CategoryDetail> = emptyList())
