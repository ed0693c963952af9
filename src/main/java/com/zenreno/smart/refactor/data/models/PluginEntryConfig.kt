/*
 * Deserializes a JSON flag object whose "ASSISTANT" key sets assistantEnable, defaulting to false
 * when missing.
 */
package com.zenreno.smart.refactor.data.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PluginEntryConfig(
    @SerialName("ASSISTANT")
    val assistantEnable: Boolean = false
)
