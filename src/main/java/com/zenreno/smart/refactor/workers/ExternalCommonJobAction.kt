/*
 * Checks one installed external plugin folder, named after its plugin, by verifying the signature
 * of its index.android.bundle. A valid bundle has its stored external version recorded in
 * repo.pluginsByCategory. An invalid one has its stored version and level reset to 0 and the
 * folder handed to FileDeleteTask. Errors are logged and not rethrown.
 */
package com.zenreno.smart.refactor.workers

import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.FileUtils
import java.io.File
import app.logging.Logger2

internal class ExternalCommonJobAction(
    private val repo: RnCardPluginFileRepo,
    private val file: File,
) {
    suspend fun run() {
        val context = repo.context
        try {
            // The folder name is used as the plugin key, matching the
            // big_card_plugin_external_version_ keys that CheckUpgradeAction reads.
            val pluginName = file.name
            val bundleFilePath = file.absolutePath + File.separator + "index.android.bundle"
            val verifyBundle = repo.verifySignature(bundleFilePath)
            if (verifyBundle) {
                //读取扩展新插件版本
                val currentVersion =
                    AppPreferences.getMiscInt(context, "big_card_plugin_external_version_$pluginName")
                repo.pluginsByCategory.put(pluginName, currentVersion)
                Logger2.info("RnCardPluginFileRepo", "initPluginsInfo external verifyBundle success file name: $pluginName ,version: $currentVersion")
            } else {
                Logger2.info("RnCardPluginFileRepo", "initPluginsInfo external verifyBundle fail file name: $pluginName")
                // Resetting the version to 0 makes CheckUpgradeAction treat any server version
                // above 0 as newer.
                AppPreferences.setMiscInt(context, 0, "big_card_plugin_external_version_$pluginName")
                AppPreferences.setMiscInt(context, 0, "big_card_plugin_external_plugLevel_$pluginName")
                FileUtils.runSynchronized(FileDeleteTask(file, 0))
            }
        } catch (e: Exception) {
            android.util.Log.e("RnCardPluginFileRepo", "initCommonExternalPlugin exception ${e.message}")
        }
    }
}
