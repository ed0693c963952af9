package com.zenreno.smart.model

import android.os.Bundle
import android.os.SystemClock
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.ProductEntity
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.api.IPluginVersionCallback
import com.zenreno.smart.sdk.bean.PluginVersion
import com.zenreno.smart.sdk.bean.Product
import com.zenreno.smart.service.IPackageListener
import com.zenreno.smart.service.PackageDownloadListener
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.FileUtils
import com.zenreno.smart.utils.download.DownloadHolder
import app.logging.Logger2
import app.remote.RemoteMisc
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Gets a device's plugin ready and opens it. A plugin lives in <filesDir>/plugin_v3/<model>, its
 * version under the misc int <model> and its level under <model>_pl. The newest version is asked
 * from the server; a newer one is downloaded into <model>_tmp (PackageDownloadListener unpacks it
 * to <model>_READY, which is moved in place before DeviceManipulator.onComplete2 opens it), otherwise the
 * installed one opens.
 */
object AppPackageManager {
    private const val TAG = "AppPackageManager"
    private const val MIN_API_LEVEL = 10028

    /** From a device card: [minPluginLevel] is the plugin level the caller needs, if any. */
    suspend fun register(
        manipulator: DeviceManipulator,
        product: ProductEntity,
        device: RRDeviceBeanV2,
        options: Bundle,
        host: String,
        filesDir: String,
        maxVersion: Int?,
        minPluginLevel: Int?,
    ) {
        Logger2.i(TAG, "register from $host: ${product.model} max $maxVersion level $minPluginLevel")
        openPlugin(manipulator, product.id, product.model, DeviceSummary(device), options, filesDir, minPluginLevel)
    }

    /** From the SDK's device list (e.g. after binding a device). */
    suspend fun register(
        summary: DeviceSummary,
        manipulator: DeviceManipulator,
        options: Bundle?,
        host: String,
        filesDir: String,
        maxVersion: Int?,
        minPluginLevel: Int?,
        product: Product,
    ) {
        Logger2.i(TAG, "register from $host: ${product.model} max $maxVersion level $minPluginLevel")
        openPlugin(manipulator, product.id, product.model, summary, options, filesDir, minPluginLevel)
    }

    private suspend fun openPlugin(
        manipulator: DeviceManipulator,
        productId: Int,
        model: String,
        summary: DeviceSummary,
        options: Bundle?,
        filesDir: String,
        minPluginLevel: Int?,
    ) {
        val activity = manipulator.hostActivity
        val loading = manipulator.loadingView
        val pluginDir = File(filesDir, "plugin_v3/$model")
        withContext(Dispatchers.IO) { installReadyPlugin(filesDir, model, pluginDir) }
        val installed = File(pluginDir, "index.android.bundle").exists()
        val installedVersion = AppPreferences.getMiscInt(activity, model)
        val installedLevel = AppPreferences.getMiscInt(activity, "${model}_pl")
        val levelOk = minPluginLevel == null || minPluginLevel <= 0 || installedLevel >= minPluginLevel

        val versions = queryVersions(productId)
        val latest = versions.getOrNull()?.firstOrNull()
        if (latest == null) {
            // Without an answer from the server the installed plugin is used when it is enough.
            if (installed && levelOk) {
                DeviceManipulator.jumpToPlugin(manipulator, summary, options)
            } else {
                Logger2.w(TAG, "no plugin version for $model: ${versions.exceptionOrNull()?.message}")
                loading.onLoadingError(R.string.plugin_missing_resources)
            }
            return
        }
        // The server's plugin must be new enough for the caller and for this app.
        if ((minPluginLevel != null && minPluginLevel > 0 && minPluginLevel > latest.pluginLevel) ||
            latest.apilevel < MIN_API_LEVEL
        ) {
            loading.showLoading()
            loading.onLoadingProgress(2131820976, -21023)
            return
        }
        if (installed && levelOk && installedVersion >= latest.version) {
            DeviceManipulator.jumpToPlugin(manipulator, summary, options)
            return
        }
        download(manipulator, latest, productId, model, summary, options, filesDir)
    }

    /** Moves a plugin unpacked by an earlier download into place. */
    private fun installReadyPlugin(filesDir: String, model: String, pluginDir: File) {
        val readyDir = File(filesDir, "plugin_v3/${model}_READY")
        if (!readyDir.exists()) return
        FileUtils.deleteFile(pluginDir, true)
        if (!readyDir.renameTo(pluginDir)) {
            Logger2.w(TAG, "could not install ${readyDir.path}")
        }
    }

    /** Puts a freshly unpacked plugin (<model>_READY) in place before the manipulator opens it. */
    private class InstallingListener(
        private val manipulator: DeviceManipulator,
        private val filesDir: String,
        private val model: String,
    ) : IPackageListener by manipulator {
        override fun onComplete2(payload: Any?, notifyFlag: Boolean) {
            installReadyPlugin(filesDir, model, File(filesDir, "plugin_v3/$model"))
            manipulator.onComplete2(payload, notifyFlag)
        }
    }

    private suspend fun queryVersions(productId: Int): Result<List<PluginVersion>> =
        suspendCancellableCoroutine { continuation ->
            RemoteMisc.INSTANCE.queryPluginVersions(intArrayOf(productId), object : IPluginVersionCallback {
                override fun onSuccess(t: List<PluginVersion>?) {
                    if (continuation.isActive) continuation.resume(Result.success(t.orEmpty()))
                }

                override fun onError2(i: Int, str: String?) {
                    if (continuation.isActive) continuation.resume(Result.failure(IllegalStateException("$i $str")))
                }
            })
        }

    private fun download(
        manipulator: DeviceManipulator,
        version: PluginVersion,
        productId: Int,
        model: String,
        summary: DeviceSummary,
        options: Bundle?,
        filesDir: String,
    ) {
        val activity = manipulator.hostActivity
        val loading = manipulator.loadingView
        // Stored as pending; DeviceManipulator.onComplete2 makes them current once unpacked.
        AppPreferences.setMiscInt(activity, version.version, "${model}_tmp")
        AppPreferences.setMiscInt(activity, version.pluginLevel, "${model}_pl_tmp")
        val url = version.url
        if (url.isEmpty() || !url.startsWith("http")) {
            loading.showLoading()
            loading.onLoadingProgress(2131820976, -21024)
            return
        }
        val folder = "$filesDir/plugin_v3/${model}_tmp"
        val fileName = "$productId.zip"
        File(folder, fileName).let { if (it.exists()) it.delete() }
        val progress = DownloadHolder.getManager().getProgress(url)
        manipulator.showDownloadProgress(progress, true, url)
        val listener = PackageDownloadListener(InstallingListener(manipulator, filesDir, model))
        listener.payload = Pair(summary, options)
        listener.notifyFlag = false
        listener.fileName = url
        // Only a download that starts from nothing is timed.
        manipulator.isDownloadTiming = progress == 0
        if (manipulator.isDownloadTiming) {
            manipulator.pluginVersion = version.version
            manipulator.downloadStartTime = SystemClock.elapsedRealtime()
        }
        Logger2.i(TAG, "download plugin $model ${version.version}")
        DownloadHolder.getManager().downloadInternal(url, folder, fileName, listener, true)
    }
}
