package com.zenreno.smart.refactor.debug

/**
 * Parsed debug QR content; only schema may be null, other fields required.
 */
data class PluginDebugQrPayload(
    val schema: String?,
    val version: Int,
    val urlI: String,
    val urlA: String,
    val urlH: String,
    val pluginKey: String,
    val pluginType: PluginDebugPackageManager.PluginType,
    val pluginLevel: Int,
    val apiLevel: Int,
)
