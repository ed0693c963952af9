package com.zenreno.smart.refactor.debug

/**
 * 调试插件安装记录实体。
 */
data class PluginDebugRecord(
    val pluginType: PluginDebugPackageManager.PluginType,
    val pluginKey: String,
    val storageKey: String?,
    val version: Int,
    val sourceUrl: String,
    val localBundlePath: String,
    val localRootPath: String,
    val installTime: Long,
    val platform: String,
    val pluginLevel: Int,
    val apiLevel: Int,
)
