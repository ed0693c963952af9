/*
 * Describes a serializable record of string fields mapped to fixed JSON keys. Every field defaults
 * to an empty string, so input that lacks any of these keys still decodes.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Schema(
    @SerialName("code")
    val code: String = "",

    @SerialName("id")
    val id: String = "",

    @SerialName("mode")
    val mode: String = "",

    @SerialName("name")
    val name: String = "",
    @SerialName("property")
    val property: String = "",
    @SerialName("type")
    val type: String = "",

    )
