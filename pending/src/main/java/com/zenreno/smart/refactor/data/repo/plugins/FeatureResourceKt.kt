/*
 * Keeps feature plugin bundles and their version records in step across the app assets, an
 * internal bundle directory and an external download location. Versions are persisted in a
 * Preferences DataStore and mirrored into a caller-owned map keyed by featureType.
 * copyAssetsToInternal unpacks the bundled zip when it is newer or the installed bundle fails
 * validation. downloadBundleZip fetches a remote bundle only when it beats both stored records.
 * Where a function writes both the DataStore and the map, the DataStore is written first.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.service.PackageDownloadListener
import com.zenreno.smart.utils.FileUtils
import com.zenreno.smart.utils.copyAsset
import com.zenreno.smart.utils.download.DownloadCacheUtil
import com.zenreno.smart.utils.readAssetText
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging.Logger2
import java.io.File
import kotlin.coroutines.resume

/**
 * Both fields must be positive, so the PluginVersionInfo(0, 0) written by clearVersionInfo counts
 * as invalid.
 */
internal fun isVersionValid(info: PluginVersionInfo?): Boolean =
    info != null && info.version > 0 && info.pluginLevel > 0

internal suspend fun FeatureResource.clearVersionInfo(
    dataStore: DataStore<Preferences>,
    cache: MutableMap<String, PluginVersionInfo>,
) {
    clearExternalVersions(dataStore)
    // Leaves a zero entry rather than removing the key, so later readers of the map see an invalid
    // version instead of a missing one.
    cache[featureType] = PluginVersionInfo(0, 0)
}

internal suspend fun FeatureResource.copyAssetsToInternal(
    context: Context,
    pluginVerifier: PluginVerifier,
    afterLoginUseCase: AfterLoginUseCase,
    dataStore: DataStore<Preferences>,
    cache: LinkedHashMap<String, PluginVersionInfo>,
) {
    val assetManager = context.assets
    val assetsList = assetManager.list(featuresDirPath) ?: return
    if (!assetsList.contains(zipFileName)) return

    val jsonStr = assetManager.readAssetText("$featuresDirPath/$jsonFileName")
    val featurePlugin = JsonFormat.decodeFromString(FeaturePlugin.serializer(), jsonStr)
    val version = featurePlugin.version
    val apiLevel = featurePlugin.pluginLevel

    val internalVersion = getInternalVersions(dataStore)
    val internalBundleDir = File(getInternalBundlePath(context))
    // The bundle is only validated when the bundled version is not newer than the installed one
    val needCopy = version > internalVersion.version ||
        !(internalBundleDir.exists() && pluginVerifier.validateBundle(internalBundleDir.absolutePath))
    if (!needCopy) {
        // Nothing is written to the DataStore here, because the stored internal version is reused
        // as is.
        cache[featureType] = internalVersion
        return
    }

    val assetPath = "${featuresDirPath}/${zipFileName}"
    val inZip = File("${FeatureResource.getInternalRootDir(context)}/$zipArchiveName")
    assetManager.copyAsset(assetPath, inZip)
    val outDir = getInternalBundleDir(context)
    val outDirFile = File(outDir)
    // Clears the old bundle first so files from a previous version cannot mix with the newly
    // unzipped ones.
    FileUtils.deleteFile(outDirFile, true)
    pluginVerifier.unzipBundle(inZip, outDir)
    inZip.delete()

    val versions =
        PluginVersionInfo(version, apiLevel)
    // Saved only after unzipping, so if unzipBundle throws, the old version stays recorded and the
    // next call copies again.
    saveInternalVersions(dataStore, versions)
    cache[featureType] = versions
}

internal suspend fun FeatureResource.downloadBundleZip(
    context: Context,
    downloadCacheUtil: DownloadCacheUtil,
    featurePlugin: FeaturePlugin,
    dataStore: DataStore<Preferences>,
) {
    if (featurePlugin.apiLevel < 10028) return

    val internalVersions = getInternalVersions(dataStore)
    // Example: internal 7 and remote 7 returns here, so no download happens.
    if(internalVersions.version >= featurePlugin.version) return


    val externalVersions = getExternalVersions(dataStore)
    val bundlePath = File(getExternalBundlePath(context))
    val bundleReadyFlagPath = File(getExternalReadyFlagPath(context))

    // A recorded external version alone is not enough to skip: if both the bundle path and the
    // ready flag are gone, the bundle is fetched again.
    if (externalVersions.version >= featurePlugin.version && (bundlePath.exists() || bundleReadyFlagPath.exists())) {
        return
    }

    val downloadUrl = featurePlugin.url
    if (downloadUrl.isEmpty()) return

    Logger2.i("FeatureResource", "downloadPlugin featurePlugin: $featurePlugin")
    // Suspends until the download listener reports back
    suspendCancellableCoroutine<Unit> { continuation ->
        val packageDownloadListener = PackageDownloadListener {
            // Checking isActive keeps a repeated callback, or one after cancellation, from
            // resuming the continuation a second time.
            if (continuation.isActive) continuation.resume(Unit)
        }
        packageDownloadListener.featurePlugin = featurePlugin
        packageDownloadListener.isPluginDownload = true
        packageDownloadListener.url = downloadUrl
        val filePath = "${FeatureResource.getExternalRootDir(context)}/${pluginName}_tmp"
        val fileName = zipName
        downloadCacheUtil.download(
            url = downloadUrl,
            filePath = filePath,
            fileName = fileName,
            listener = packageDownloadListener
        )
    }.let {

        // Reached only after the listener resumes; cancellation throws out of the suspension, so
        // no external version is saved.
        val versions = PluginVersionInfo(featurePlugin.version, featurePlugin.pluginLevel)
        this@downloadBundleZip.saveExternalVersions(dataStore, versions)
    }
}

internal suspend fun FeatureResource.syncVersionInfo(
    dataStore: DataStore<Preferences>,
    cache: LinkedHashMap<String, PluginVersionInfo>,
) {

    val external = getExternalVersions(dataStore)
    // The map takes the external record here, not the internal one.
    cache[featureType] = external
}

internal suspend fun FeatureResource.syncAssetsVersion(
    context: Context,
    dataStore: DataStore<Preferences>,
    cache: LinkedHashMap<String, PluginVersionInfo>,
) {
    val assetManager = context.assets
    val dir = featuresDirPath
    val file = jsonFileName
    val assets = assetManager.list(dir) ?: return
    if (!assets.contains(file)) return

    val jsonStr = assetManager.readAssetText("$featuresDirPath/$file")
    val featurePlugin = JsonFormat.decodeFromString(FeaturePlugin.serializer(), jsonStr)
    val version = featurePlugin.version
    val apiLevel = featurePlugin.pluginLevel

    val newVersions = PluginVersionInfo(version, apiLevel)
    // Records the bundled asset version as installed without copying or validating any files,
    // unlike copyAssetsToInternal.
    saveInternalVersions(dataStore, newVersions)
    cache[featureType] = newVersions
}
