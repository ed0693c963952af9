/*
 * Promotes a downloaded <category>_READY folder to the live <category> folder once its bundle
 * signature checks out. The category is taken from the folder name, and the new folder either
 * replaces the old one or is renamed onto it. The stored external version and level are then
 * copied into repo.pluginsByCategory and repo.pluginStatusByName. A failed signature resets both
 * stored values to 0 and hands the folder to FileDeleteTask.
 */
package com.zenreno.smart.refactor.workers

import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.FileUtils
import app.executor.DispatchRunnable
import java.io.File
import app.logging.Logger2

internal class ExternalReadyJobAction(
    private val repo: RnCardPluginFileRepo,
    private val file: File,
) {
    suspend fun run() {
        val context = repo.context
        try {
            val name = file.name
            // For weather_READY, indexOf gives 7 and the category is weather; a name without
            // _READY throws and ends in the catch below.
            val category = name.substring(0, name.indexOf("_READY"))
            val bundleFilePath = file.absolutePath + File.separator + "index.android.bundle"
            val pluginsRootFolder = file.parentFile
            val verifyBundle = repo.verifySignature(bundleFilePath = bundleFilePath)
            if (verifyBundle) {
                Logger2.info("RnCardPluginFileRepo", "initPluginsInfo _READY file verifyBundle success file name: $name")
                val target = File(pluginsRootFolder, category)
                // When a live folder already exists, a DispatchRunnable built from a tmp folder,
                // the live folder and the ready folder runs under FileUtils.runSynchronized
                // instead of a plain rename.
                if (target.exists()) {
                    val tmp = File(pluginsRootFolder, "tmp")
                    FileUtils.runSynchronized(
                        DispatchRunnable(
                            tmp,
                            17,
                            target,
                            file,
                        )
                    )
                } else {
                    // The result of renameTo is not checked, so the maps below are updated even if
                    // the rename did not happen.
                    file.renameTo(target)
                }
                //读取扩展新插件版本level
                val currentVersion =
                    AppPreferences.getMiscInt(context, "big_card_plugin_external_version_$category")
                val pluginLevel =
                    AppPreferences.getMiscInt(context, "big_card_plugin_external_plugLevel_$category")
                repo.pluginsByCategory.put(category, currentVersion)
                repo.pluginStatusByName.put(category, pluginLevel)
                Logger2.info("RnCardPluginFileRepo", "initPluginsInfo _READY file verifyBundle end name: $name ,version: $currentVersion")
            } else {
                Logger2.info("RnCardPluginFileRepo", "initPluginsInfo _READY file verifyBundle fail name: $name")
                // Zeroing the stored version makes the next upgrade check download this category
                // again.
                AppPreferences.setMiscInt(context, 0, "big_card_plugin_external_version_$category")
                AppPreferences.setMiscInt(context, 0, "big_card_plugin_external_plugLevel_$category")
                FileUtils.runSynchronized(FileDeleteTask(file, 1))
            }
        } catch (e: Exception) {
            android.util.Log.e("RnCardPluginFileRepo", "initExternalPluginNewPackageReady exception ${e.message}")
        }
    }
}
