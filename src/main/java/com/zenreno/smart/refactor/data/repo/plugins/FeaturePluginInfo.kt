/*
 * Pairs a PluginVersionInfo with a bundle path, exposed as Java fields.
 */
package com.zenreno.smart.refactor.data.repo.plugins

data class FeaturePluginInfo(
    @JvmField val versionInfo: PluginVersionInfo,
    @JvmField val indexBundlePath: String,
)
