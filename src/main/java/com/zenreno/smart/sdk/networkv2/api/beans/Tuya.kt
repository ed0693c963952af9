/*
 * Serializable name and password pair; both default to empty strings, so a missing field still
 * decodes.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

@Serializable
data class Tuya(
    val name: String = "",
    val pwd: String = ""
)
