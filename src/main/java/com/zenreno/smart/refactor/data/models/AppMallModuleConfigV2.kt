/*
 * Holds one module's configuration as a serializable, immutable value record.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each field as optional when
 * decoding.
 */
@Serializable
data class AppMallModuleConfigV2(
    val id: Long = 0,
    val type: String = "",
    val host: String = "",
    val homePageUri: String = "",
    val signType: String = "",
    val displayOrder: Int = 0,
)
