/*
 * Asks the server for category plugins and starts a download for each one that is newer than what
 * is installed. A plugin is considered only if its apiLevel is at least 10028. Its scope is saved
 * per category and user, then its version is checked against repo.pluginsByName, which
 * AssetsJobAction fills, and then against the stored external version and the files on disk. Any
 * throwable ends the loop and is logged and returned as a failed Result.
 */
package com.zenreno.smart.refactor.workers

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.LogUtils
import java.io.File
import java.util.concurrent.CancellationException
import app.logging.Logger2

internal class CheckUpgradeAction(private val repo: RnCardPluginFileRepo) {
    suspend fun run(): Result<Unit> {
        val result: Result<Unit> = try {
            val pluginsInfo = DeviceManager.getMiscApi().getPlugins(2, 40760)
            pluginsInfo.categoryPluginList.forEach { pluginInfo ->
                if (pluginInfo.apiLevel < 10028) {
                    return@forEach
                }
                // The current user is fetched for every qualifying plugin, because the scope key
                // includes the uid.
                val userBean = repo.userRepo.getCurrentUserAfterLogin()
                val context = repo.context
                val uid = userBean.uid
                AppPreferences.setMiscString(context, "big_card_plugin_scope_" + pluginInfo.category + "_" + uid + "_", pluginInfo.scope)
                val currentVersion = repo.pluginsByName[pluginInfo.category]
                // A missing entry means no internal copy was recorded, so the external check
                // always runs; with internal version 3, a server version of 5 also runs it.
                if (currentVersion == null || currentVersion < pluginInfo.version) {
                    val pluginVersionKey = "big_card_plugin_external_version_" + pluginInfo.category
                    val currentPluginVersion = AppPreferences.getMiscInt(context, pluginVersionKey)
                    val separator = File.separator
                    val pluginRootPath = context.filesDir.absolutePath + "/plugin_category_v2/external"
                    val pluginBundlePath = File("$pluginRootPath${separator}${pluginInfo.category}${separator}index.android.bundle")
                    // For a category such as weather, this is the sibling folder weather_READY,
                    // where ExternalReadyJobAction expects a downloaded bundle.
                    val pluginBundlePathTmp = File(pluginBundlePath.parentFile.absolutePath + "_READY")
                    // A download starts when the stored external version is older, or when neither
                    // the live bundle nor the _READY folder exists.
                    if (currentPluginVersion < pluginInfo.version || !(pluginBundlePath.exists() || pluginBundlePathTmp.exists())) {
                        if (pluginInfo.url.isNotEmpty()) {
                            repo.downloadPlugin(pluginInfo)
                        }
                    }
                }
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // A failure in any single plugin, including its download, aborts the remaining
            // plugins.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            Logger2.error("rrRunCatching", e.stackTraceToString())
            Result.failure(e)
        }
        result.exceptionOrNull()?.let { Logger2.error("RnCardPluginFileRepo", "getPluginsInfo failure $it") }
        return result
    }
}
