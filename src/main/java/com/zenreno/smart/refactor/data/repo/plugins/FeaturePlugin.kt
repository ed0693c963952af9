/*
 * Serializable record of one feature plugin; each field has a default, so absent properties decode
 * as empty text or zero.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FeaturePlugin(
    val moduleType: String = "",
    val version: Int = 0,
    val apiLevel: Int = 0,
    val url: String = "",
    val pluginLevel: Int = 0,
    val scope: String = ""
){
    companion object
}
