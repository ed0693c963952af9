/*
 * Serializable pair of plugin picture URLs, each empty when missing from input.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PluginPicUrl(
    val pluginPic: String = "",
    val pluginPicWithDock: String = "",
)
