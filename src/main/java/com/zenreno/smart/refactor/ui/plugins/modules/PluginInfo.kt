/*
 * Holds a plugin's type, key and three version strings as immutable values.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

data class PluginInfo(
    val pluginType: PluginType,
    val pluginKey: String,
    val builtInVersion: String,
    val patchVersion: String,
    val activeVersion: String,
)
