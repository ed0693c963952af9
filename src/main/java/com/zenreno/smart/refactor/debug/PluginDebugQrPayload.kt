/*
 * Immutable value holder grouping a plugin's key, type, version, levels, optional schema and one
 * main URL for each of three platforms.
 */
package com.zenreno.smart.refactor.debug

import com.zenreno.smart.refactor.ui.plugins.modules.PluginType

/**
 * Only schema may be null, and as a data class it compares by value and supports copy.
 */
data class PluginDebugQrPayload(
    val schema: String?,
    val version: Int,
    val urlIosMain: String,
    val urlAndroidMain: String,
    val urlHarmonyMain: String,
    val pluginKey: String,
    val pluginType: PluginType,
    val pluginLevel: Int,
    val apiLevel: Int,
)
