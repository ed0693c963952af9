/*
 * Serializable wrapper for a plugin list; a missing list decodes as empty.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FeaturePluginData(
    val plugins: List<FeaturePlugin> = emptyList()
){
    companion object
}
