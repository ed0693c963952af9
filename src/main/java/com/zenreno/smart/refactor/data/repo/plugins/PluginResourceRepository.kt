/*
 * Tracks which version of each feature plugin bundle to load, and runs a one-time initialisation
 * whose end is published through the initialized and ready flows. Callers start it through
 * initPluginsInfoAsync or initPluginsInfo. Both go through startInit, which allows only one run at
 * a time and none after a success. A failed run goes through markInitFailed, so a later call can
 * retry. findPluginInfo maps a feature to a bundle path: a debug package first, otherwise the
 * higher valid of the built-in and downloaded versions. It records its choice in pendingVersions.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import android.content.Context
import androidx.datastore.core.DataStore
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager
import com.zenreno.smart.refactor.usecase.NetworkHelper
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.utils.download.DownloadCacheUtil
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger

class PluginResourceRepository(
    private val provider: Provider<*>,
    networkHelper: NetworkHelper,
    private val downloadCache: DownloadCacheUtil,
    private val verifier: PluginVerifier,
    private val defaults: PluginDefaults,
    private val context: Context,
    private val launchContext: CoroutineScope,
    private val scope: CoroutineDispatcher,
    private val dataStore: DataStore<*>
) {

    /**
     * Version maps keyed by feature type. findPluginInfo compares the first two and writes the
     * third when allowExternal is true, while assetsPath copies built-in entries into it.
     */
    private val internalVersions = mutableMapOf<String, PluginVersionInfo>()
    private val externalVersions = mutableMapOf<String, PluginVersionInfo>()
    private val pendingVersions = mutableMapOf<String, PluginVersionInfo>()
    private val _initialized = MutableStateFlow(false)
    val initialized: StateFlow<Boolean> = _initialized.asStateFlow()
    /**
     * Filled by checkUpgrade and emptied at the start of each initPluginsInfoInternal run, so
     * scopes recorded before an initialisation are lost.
     */
    private val pluginCache = mutableMapOf<String, FeaturePlugin>()
    /**
     * Set only by initPluginsInfoInternal, under the same monitor that startInit checks. Once it
     * is true, every later init request is skipped.
     */
    @Volatile
    var loaded = false
    private val _ready = MutableStateFlow(false)
    val ready: StateFlow<Boolean> = _ready.asStateFlow()
    /**
     * True from a successful startInit until the run ends or fails. A second caller arriving in
     * that time is turned away instead of starting a parallel run.
     */
    @Volatile
    private var inProgress = false

    /**
     * Returns true when a background run was launched and false when startInit turned the request
     * away. The caller does not learn the outcome, which arrives through initialized and ready or
     * as a logged failure.
     */
    fun initPluginsInfoAsync(source: String): Boolean {
        if (!startInit(source)) return false
        launchContext.launch {
            runCatching {
                initPluginsInfoInternal()
            }.onFailure { error ->
                markInitFailed(source, error)
            }
        }
        return true
    }

    suspend fun initPluginsInfo(): Boolean {
        // Unlike the async variant, this returns true when the run is skipped, so a caller cannot
        // tell a skip from a fresh success.
        if (!startInit("suspend")) return true
        return runCatching {
            initPluginsInfoInternal()
        }.onFailure { error ->
            markInitFailed("suspend", error)
        }.getOrThrow()
    }

    /**
     * Checks and sets the flags under the instance monitor, so two callers cannot both see
     * inProgress as false and start overlapping runs.
     */
    @Synchronized
    private fun startInit(source: String): Boolean {
        if (loaded) {
            Logger.debug("PluginResourceRepository", "initPluginsInfo skip loaded [$source]")
            return false
        }
        if (inProgress) {
            Logger.debug("PluginResourceRepository", "initPluginsInfo skip in progress [$source]")
            return false
        }
        inProgress = true
        Logger.info("PluginResourceRepository", "initPluginsInfo start [$source]")
        return true
    }

    @Synchronized
    private fun markInitFailed(source: String, error: Throwable) {
        // Only inProgress is cleared. loaded stays false, so the next init request may try again.
        inProgress = false
        Logger.error("PluginResourceRepository", "initPluginsInfo failed [$source] ${error.message}")
    }

    /**
     * Runs the same work as initialisation on the scope dispatcher but does not go through
     * startInit, so it runs even after loaded is true. Errors are handed to
     * GeneralUtils.logAndFail, and its value is returned.
     */
    suspend fun checkUpgrades(): Result<Unit> {
        return try {
            withContext(scope) {
                initPluginsInfoInternal()
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Only unexpected exceptions are reported; API errors and cancellation are not.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    fun checkUpgradesAsync() {
        launchContext.launch {
            checkUpgrades()
        }
    }

    /**
     * Stores the plugin in pluginCache under the feature's type, on the scope dispatcher, so
     * getFeatureScopes can report its scope. A later initialisation clears it.
     */
    suspend fun checkUpgrade(
        plugin: FeaturePlugin,
        feature: FeatureResource
    ): Result<Unit> {
        return try {
            withContext(scope) {
                pluginCache[feature.featureType] = plugin
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Only unexpected exceptions are reported; API errors and cancellation are not.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    fun assetsPath(feature: FeatureResource): String {
        val featureType = feature.featureType

        // Resolving to the asset bundle marks the built-in version as active, if one is known.
        // With none, activeVersions is left unchanged.
        internalVersions[featureType]?.let {
            pendingVersions[featureType] = it
        }

        val path = "assets://plugin/features/" + feature.pluginName + "/" + feature.pluginName + "/index.android.bundle"
        return path
    }


    // Versions by feature type: bundled in the app, downloaded patch, and the one last chosen.
    val builtInVersions: Map<String, PluginVersionInfo> get() = internalVersions
    val patchVersions: Map<String, PluginVersionInfo> get() = externalVersions
    val activeVersions: Map<String, PluginVersionInfo> get() = pendingVersions

    fun getPluginInfo(feature: FeatureResource, allowExternal: Boolean): FeaturePluginInfo? =
        findPluginInfo(feature, allowExternal)

    // The release scope of each feature plugin seen by checkUpgrade, by feature type.
    fun getFeatureScopes(): Map<String, String> = pluginCache.mapValues { it.value.scope }

    fun findPluginInfo(feature: FeatureResource, allowExternal: Boolean): FeaturePluginInfo? {
        val featureType = feature.featureType
        // A debug package for the feature takes precedence over both the built-in and downloaded
        // versions.
        PluginDebugPackageManager.findAppFeaturePlugin(context, featureType)?.let { appFeature ->
            val appVersion = PluginVersionInfo(appFeature.version, appFeature.pluginLevel)
            val appInfo = FeaturePluginInfo(
                versionInfo = appVersion,
                indexBundlePath = appFeature.localBundlePath
            )
            if (allowExternal) {
                pendingVersions[featureType] = appVersion
            }
            return appInfo
        }

        val internalVersion = internalVersions[featureType]
        val externalVersion = externalVersions[featureType]

        // When both versions are valid, the higher one wins.
        val preferred = when {
            // Only a side whose version counts as valid is considered. If its bundle file is
            // missing, the result is null, with no fallback to the other side.
            internalVersion.isVersionValid() && !externalVersion.isVersionValid() -> {
                val path = feature.getInternalBundlePath(context)
                val file = File(path)
                if (file.exists()) FeaturePluginInfo(
                    versionInfo = internalVersion!!,
                    indexBundlePath = feature.getInternalBundlePath(context)
                ) else null
            }

            !internalVersion.isVersionValid() && externalVersion.isVersionValid() -> {
                val path = feature.getExternalBundlePath(context)
                val file = File(path)
                if (file.exists()) FeaturePluginInfo(
                    versionInfo = externalVersion!!,
                    indexBundlePath = feature.getExternalBundlePath(context)
                ) else null
            }

            internalVersion.isVersionValid() && externalVersion.isVersionValid() -> {
                // On equal versions the else branch picks the downloaded bundle. Internal 3 and
                // external 3 gives external; internal 5 and external 4 gives internal.
                if (internalVersion!!.version > externalVersion!!.version) {
                    val path = feature.getInternalBundlePath(context)
                    val file = File(path)
                    if (file.exists()) FeaturePluginInfo(
                        versionInfo = internalVersion,
                        indexBundlePath = feature.getInternalBundlePath(context)
                    ) else null
                } else {
                    val path = feature.getExternalBundlePath(context)
                    val file = File(path)
                    if (file.exists()) FeaturePluginInfo(
                        versionInfo = externalVersion,
                        indexBundlePath = feature.getExternalBundlePath(context)
                    ) else null
                }
            }

            else -> null
        }

        // A null result leaves any earlier active entry for this feature in place.
        if (allowExternal) {
            preferred?.let { pendingVersions[featureType] = it.versionInfo }
        }
        return preferred
    }

    /**
     * Deletes the downloaded feature bundles and forgets their versions; the bundles built into
     * the app stay, so each feature falls back to its internal bundle.
     */
    fun cleanPluginFiles() {
        val removed = File(FeatureResource.getExternalRootDir(context)).deleteRecursively()
        externalVersions.clear()
        // pendingVersions is cleared in full, so entries that pointed at built-in or debug bundles
        // are also dropped until the next lookup.
        pendingVersions.clear()
        Logger.info("PluginResourceRepository", "cleanPluginFiles removed=$removed")
    }

    /**
     * Runs on the scope dispatcher. The flags are set under the same monitor startInit uses, so a
     * concurrent request sees loaded and inProgress change together.
     */
    private suspend fun initPluginsInfoInternal(): Boolean = withContext(scope) {
        pluginCache.clear()
        synchronized(this@PluginResourceRepository) {
            inProgress = false
            loaded = true
        }
        _initialized.value = true
        _ready.value = true
        true
    }

}
