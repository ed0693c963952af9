/*
 * Keeps the card plugin catalogue in memory and handles scanning, downloading and signature checks
 * of plugin bundles. checkUpgradeAsync first runs a one-time scan under a mutex, which fills the
 * name and category maps and their level maps. publishVersions then copies the levels into the
 * plugin entries and the versions into internalVersions and externalVersions, and only after that
 * does the upgrade check run. The maps are plain LinkedHashMaps with no locking of their own.
 * Downloads go to a per-category temporary folder, and verifySignature checks a bundle against its
 * .sign file with SHA-256 and RSA.
 */
package com.zenreno.smart.refactor.workers

import android.content.Context
import android.util.Log

import com.zenreno.smart.react.MultiRoleCallbackHandler
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.sdk.bean.CategoryPlugin
import com.zenreno.smart.service.PackageDownloadListener
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.download.DownloadHolder

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import app.logging.Logger2

/**
 * RN Card 插件文件仓库
 */
class RnCardPluginFileRepo(
    @JvmField val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val pluginScope: CoroutineScope
) {

    init {
        Log.d(TAG, "RnCardPluginFileRepo init")
    }

    /**
     * Must be assigned before getPluginScope runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userRepo: UserRepository

    val pluginsByName = LinkedHashMap<String, CategoryPlugin>()

    val pluginsByCategory = LinkedHashMap<String, CategoryPlugin>()

    val pluginVersionCounts = LinkedHashMap<String, Int>()

    /**
     * Card bundle versions by plugin name, under plugin_category_v2/internal and /external; the
     * card host loads the newer one (AppReactNativeHost.getJSBundleFile).
     */
    @JvmField
    val internalVersions = LinkedHashMap<String, Int>()

    /** A scope on the IO dispatcher for the per-folder scan jobs of initPluginsInfo. */
    val ioScope: CoroutineScope
        get() = CoroutineScope(pluginScope.coroutineContext + ioDispatcher)

    val workContext: CoroutineContext
        get() = ioDispatcher

    @JvmField
    val externalVersions = LinkedHashMap<String, Int>()

    /** The bundle version each card host last chose, by plugin name. */
    val loadedVersions = LinkedHashMap<String, Int>()

    fun recordVersion(name: String, version: Int) {
        loadedVersions[name] = version
    }

    /**
     * Scanned level per plugin name; publishVersions copies it into matching pluginsByName
     * entries.
     */
    internal val pluginFilesByName = LinkedHashMap<String, Int>()

    /**
     * Scanned level per category key; publishVersions copies it into matching pluginsByCategory
     * entries.
     */
    internal val pluginStatusByName = LinkedHashMap<String, Int>()

    /**
     * Set when the scan begins and never cleared here, so later initPluginsInfo calls skip the
     * scan.
     */
    @Volatile
    var pluginFileBeginLoad: Boolean = false

    /**
     * Serialises initPluginsInfo, so two concurrent upgrade checks cannot both start the scan.
     */
    private val initLock = Mutex()

    internal val upgradeFlow = MutableStateFlow(false)

    val upgradeState: StateFlow<Boolean> = upgradeFlow.asStateFlow()

    fun checkUpgradeAsync() {
        Logger2.logInfo(TAG, "checkUpgradeAsync")
        pluginScope.launch {
            // The scan finishes, or is skipped, before CheckUpgradeAction runs, because both run
            // in turn in this coroutine.
            initPluginsInfo()
            CheckUpgradeAction(this@RnCardPluginFileRepo).run()
        }
    }

    suspend fun getPluginScope(category: String) : String{
        // Without a signed-in user the result is empty. The key is built per category and per
        // user: category light with uid 42 reads big_card_plugin_scope_light_42_.
        val user = userRepo.getCurrentUserOrNull() ?: return ""
        return AppPreferences.getMiscString(context,"big_card_plugin_scope_${category}_${user.uid}_",
            "") ?: ""
    }

    /**
     * Returns true both when this call runs the scan and when an earlier call already started it.
     */
    private suspend fun initPluginsInfo(): Boolean = initLock.withLock {
        if (pluginFileBeginLoad) {
            Logger2.logInfo(TAG, "initPluginsInfo file pluginFileBeginLoad ture")
            return@withLock true
        }
        // The flag is set before the scan, so if the scan throws, later calls do not try it again.
        pluginFileBeginLoad = true
        withContext(ioDispatcher) {
            InitPluginsInfoAction(this@RnCardPluginFileRepo).run()
            publishVersions()
            true
        }
    }

    /**
     * Copies the scanned levels into the plugin entries and the versions into the maps the card
     * hosts read.
     */
    private fun publishVersions() {
        // Names missing from pluginsByName are ignored; entries that are present are replaced by a
        // copy carrying the scanned level.
        pluginFilesByName.forEach { (name, level) -> pluginsByName[name]?.let { pluginsByName[name] = it.copy(pluginLevel = level) } }
        pluginStatusByName.forEach { (name, level) -> pluginsByCategory[name]?.let { pluginsByCategory[name] = it.copy(pluginLevel = level) } }
        // Versions are overwritten but never cleared, so names dropped from the plugin maps keep
        // their old version entries.
        pluginsByName.forEach { (name, plugin) -> internalVersions[name] = plugin.version }
        pluginsByCategory.forEach { (name, plugin) -> externalVersions[name] = plugin.version }
    }

    @JvmName("verifyBundleSignature")
    fun verifySignature(bundleFilePath: String): Boolean = Companion.verifySignature(bundleFilePath)

    fun downloadPlugin(categoryPlugin: CategoryPlugin) = downloadPlugin(this, categoryPlugin)

    /**
     * The key is looked up in both maps, so it can match either a plugin name or a category key.
     */
    fun containsPlugin(category: String): Boolean {
        return pluginsByName.containsKey(category) || pluginsByCategory.containsKey(category)
    }

    private fun putPluginVersionCount(category: String, versionCount: Int) {
        if (versionCount > 0) {
            pluginVersionCounts[category] = versionCount
        }
    }

    companion object {

        private const val TAG = "RnCardPluginFileRepo"

        @JvmStatic
        fun downloadPlugin(base: RnCardPluginFileRepo, categoryPlugin: CategoryPlugin) {
            Logger2.logInfo(TAG, "downloadPlugin categoryPlugin: $categoryPlugin")
            val listener = PackageDownloadListener(MultiRoleCallbackHandler(
                3,
                categoryPlugin,
                base
            ))
            val url = categoryPlugin.url
            listener.payload = categoryPlugin
            listener.notifyFlag = true
            // fileName holds the download URL, not a local file name.
            listener.fileName = url

            // For category light, the bundle lands at
            // filesDir/plugin_category_v2/external/light_tmp/light.zip.
            val outDir = base.context.filesDir.absolutePath + "/plugin_category_v2/external" + File.separator + categoryPlugin.category + "_tmp"

            DownloadHolder.getManager().downloadInternal(
                categoryPlugin.url,
                outDir,
                categoryPlugin.category + ".zip",
                listener,
                false
            )
        }

        @JvmStatic
        fun verifySignature(path: String): Boolean {
            try {
                // An unreadable bundle fails at once; a missing .sign file throws below and also
                // ends in false.
                if (!File(path).canRead()) return false
                BufferedInputStream(FileInputStream(path)).use { bis ->
                    BufferedInputStream(FileInputStream(path + ".sign")).use { bis2 ->
                        val keyFactory = KeyFactory.getInstance("RSA")
                        val keySpec = X509EncodedKeySpec(PackageDownloadListener.keyBytes)
                        val publicKey = keyFactory.generatePublic(keySpec)
                        val signature = Signature.getInstance("SHA256WithRSA")
                        signature.initVerify(publicKey)

                        var count: Int
                        val data = ByteArray(1024)
                        // The bundle is fed to the verifier in chunks of up to 1024 bytes until
                        // read returns -1.
                        while (bis.read(data, 0, 1024).also { count = it } != -1) signature.update(data, 0, count)

                        val mSignature = ByteArray(256)
                        // If one read yields fewer than 256 bytes, the bundle is rejected; bytes
                        // after the first 256 are ignored.
                        if (bis2.read(mSignature) != 256) return false

                        return signature.verify(mSignature)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including a missing .sign file or a bad key, is printed, and the
                // method then returns false.
                e.printStackTrace()
            }

            return false
        }
    }
}
