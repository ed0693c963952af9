/*
 * Installs the plugin bundles shipped in the app's assets under plugin/home_card into files
 * storage, one category folder at a time. Each category that ships a <category>.zip may also have
 * a plugin_info file giving its version and level. That version is compared with the one stored in
 * AppPreferences, and the existing bundle is kept only when it is not older and passes
 * repo.verifySignature. Otherwise the zip is copied out, the category folder is rebuilt from it,
 * and the new version and level are stored. Either way the category's values end up in
 * repo.pluginsByName and repo.pluginFilesByName, which CheckUpgradeAction later reads.
 */
package com.zenreno.smart.refactor.workers

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.FileUtils
import com.zenreno.smart.utils.LogUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import app.logging.Logger2

internal class AssetsJobAction(private val repo: RnCardPluginFileRepo) {
    suspend fun run() {
        val context = repo.context
        Logger2.info("RnCardPluginFileRepo", "initAssetsPluginZipInfo")
        val assets = context.assets
        // Internal plugins live in one folder per category under this root, and the copied zip is
        // placed directly in the root beside them.
        val rootPluginFolder = context.filesDir.absolutePath + "/plugin_category_v2/internal"
        try {
            val rootFolder = File(rootPluginFolder)
            // Only a null listing stops here; an empty array simply runs the loop zero times.
            val categories = assets.list("plugin/home_card") ?: return
            categories.forEach { category ->
                val files = assets.list("plugin/home_card${File.separator}$category")
                // Categories without a zip of the same name are skipped, so nothing about them
                // reaches the repo maps.
                if (files == null || !files.contains("$category.zip")) {
                    return@forEach
                }
                val currentVersion = AppPreferences.getMiscInt(context, "big_card_plugin_internal_version_$category")
                // These defaults of 1 apply when plugin_info is absent or lacks the field.
                var assetsVersion = 1
                var pluginFileLevel = 1
                if (files.contains("plugin_info")) {
                    try {
                        val separator = File.separator
                        val pluginsInfo = AppUiUtils.readAssetText(assets, "plugin/home_card$separator$category${separator}plugin_info")
                        val jsonObject = JsonFormat.decodeFromString(JsonObject.serializer(), pluginsInfo) as JsonObject
                        // getInt yields 0 on any read failure, so a malformed "version" makes
                        // assetsVersion 0, which never forces a recopy on its own.
                        jsonObject["version"]?.let { assetsVersion = it.getInt() }
                        jsonObject["pluginLevel"]?.let { pluginFileLevel = it.getInt() }
                        Logger2.info("RnCardPluginFileRepo", "initPluginsInfo internal category: $category version: $assetsVersion pluginLevel: $pluginFileLevel")
                    } catch (e: Exception) {
                        //自然进入条件判断语句中
                        Logger2.error("RnCardPluginFileRepo", "initAssetsPluginZipInfo assets version exception: ${e.message}")
                    }
                }
                val pluginBundlePath = File(rootFolder, "$category${File.separator}index.android.bundle")
                // For example, with stored version 3, an asset version of 2 or 3 reuses a present,
                // verified bundle, while an asset version of 4 always recopies.
                val verifyBundleFile = assetsVersion <= currentVersion && pluginBundlePath.exists() && repo.verifySignature(pluginBundlePath.absolutePath)
                if (!verifyBundleFile) {
                    // This log line is reached only when the version and file checks passed, so it
                    // marks a failed signature.
                    if (assetsVersion <= currentVersion && pluginBundlePath.exists()) {
                        Logger2.info("RnCardPluginFileRepo", "initPluginsInfo internal verifyBundle fail category: $category")
                    }
                    val separator = File.separator
                    val pluginsAssetsPath = "plugin/home_card${separator}$category${separator}$category.zip"
                    val localZip = File(rootFolder, "$category.zip")
                    Logger2.info("RnCardPluginFileRepo", "initAssetsPluginZipInfo copy category: $category ,version: $assetsVersion")
                    AppUiUtils.copyAsset(assets, pluginsAssetsPath, localZip)
                    //检查解压
                    val zipPath = "$rootPluginFolder$separator$category"
                    val zipFile = File(zipPath)
                    // The old category folder is deleted before it is recreated, so files from an
                    // earlier bundle do not mix with the new one.
                    FileUtils.deleteFile(zipFile, true)
                    val targetPath = zipFile.absolutePath
                    try {
                        File(targetPath).mkdirs()
                        // An exception here is only logged, so the zip is still deleted and the
                        // new version and level are still stored below.
                        FileUtils.runSynchronized(com.google.firebase.components.OooO_2(16, localZip, targetPath))
                    } catch (e: Exception) {
                        Logger2.warn("RnCardPluginFileRepo", "unzipPluginFile exception: ${e.message}")
                    }
                    //删除assets复制的文件
                    localZip.delete()
                    AppPreferences.setMiscInt(context, assetsVersion, "big_card_plugin_internal_version_$category")
                    AppPreferences.setMiscInt(context, pluginFileLevel, "big_card_plugin_internal_plugLevel_$category")
                }
                // The maps get the asset values even when the bundle was reused, so with stored 3
                // and asset 2 the map holds 2.
                repo.pluginsByName.put(category, assetsVersion)
                repo.pluginFilesByName.put(category, pluginFileLevel)
                Logger2.info("RnCardPluginFileRepo", "initAssetsPluginZipInfo current category end: $category ,version: $assetsVersion")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            android.util.Log.e("RnCardPluginFileRepo", "initAssetsPluginZipInfo exception: ${e.message}")
        }
    }
}

/**
 * Reads this element as an Int; any failure is logged and gives 0.
 */
private fun JsonElement.getInt(): Int {
    // targetClass is fixed to Int::class, so the first branch of the when is the one taken.
    val targetClass: KClass<*> = Int::class
    return try {
        val primitive = jsonPrimitive
        when (targetClass) {
            Int::class -> primitive.int
            Double::class -> primitive.content.toDouble() as Int
            Float::class -> primitive.content.toFloat() as Int
            Long::class -> primitive.long as Int
            String::class -> primitive.content as Int
            else -> throw IllegalArgumentException("$primitive does not represent a Integer")
        }
    } catch (e: Throwable) {
        // API, IoT API and cancellation exceptions, and non-Exception throwables, skip LogUtils
        // but are still written to Logger2.
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        Logger2.error("rrRunCatching", e.stackTraceToString())
        0
    }
}
