package com.zenreno.smart.refactor.debug

import com.zenreno.smart.refactor.ui.plugins.modules.PluginType

/**
 * 调试插件安装记录实体。
 */
data class PluginDebugRecord(
    val pluginType: PluginType,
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
