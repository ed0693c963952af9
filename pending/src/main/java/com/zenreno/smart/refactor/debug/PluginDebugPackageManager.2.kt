package com.zenreno.smart.refactor.debug

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenreno.smart.refactor.data.repo.plugins.PluginZipExtractor
import com.zenreno.smart.utils.FileUtils
import com.zenreno.smart.utils.download.DownloadHolder
import com.zenreno.smart.utils.download.IDownloadListener
import kotlin.io.FileWalkDirection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.AppLogger
import java.io.File
import java.security.MessageDigest

object PluginDebugPackageManager {

    enum class PluginType { DEVICE, APP_FEATURE, CATEGORY }

    interface InstallProgressListener {
        fun onMessage(message: String)
    }

    private val gson = Gson()

    private val zipExtractor = lazy { PluginZipExtractor() }

    private fun rootDir(context: Context): File = File(context.filesDir, "plugin_debug")

    private fun recordsFile(context: Context): File = File(File(rootDir(context), "installed"), "records.json")

    private fun normalizeKey(type: PluginType, key: String?): String = when (type) {
        // CATEGORY keys are compared exactly; other types ignore surrounding spaces and case.
        PluginType.CATEGORY -> key.orEmpty()
        else -> key.orEmpty().trim().lowercase()
    }

    private fun computeStorageKey(type: PluginType, pluginKey: String): String {
        // This lowercases for every type, while normalizeKey leaves CATEGORY keys unchanged.
        val normalized = pluginKey.trim().lowercase()
        // Short plain keys are used as the folder name ("  MyPlugin " becomes "myplugin");
        // anything longer than 64 characters or containing a separator becomes its 64-character
        // SHA-256 hex digest.
        return if (normalized.length <= 64 && isPlainName(normalized)) normalized
        else {
            MessageDigest.getInstance("SHA-256").digest(normalized.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }
    }

    /**
     * Rejecting ".", ".." and separators keeps the name a single path segment under the root.
     */
    private fun isPlainName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
            !name.contains('/') && !name.contains('\\') && !name.contains('\u0000')

    private fun isInsideRoot(context: Context, dir: File?): Boolean {
        if (dir == null) return false
        val root = rootDir(context).canonicalFile
        val target = dir.canonicalFile
        // Canonical paths resolve ".." and symlinks first; the separator suffix stops a sibling
        // such as plugin_debug2 from matching, and the root itself is excluded so it is never
        // deleted.
        return target != root && target.path.startsWith(root.path + File.separator)
    }

    fun getRecords(context: Context): List<PluginDebugRecord> {
        val file = recordsFile(context)
        if (!file.exists()) return emptyList()
        // A missing or unparsable file yields an empty list rather than an error.
        return runCatching {
            val json = file.readText()
            val type = TypeToken.getParameterized(List::class.java, 
                PluginDebugRecord::class.java).type
            gson.fromJson<List<PluginDebugRecord>>(json, type)
        }.getOrDefault(emptyList())
    }

    private fun saveRecords(context: Context, records: List<PluginDebugRecord>) {
        val file = recordsFile(context)
        file.parentFile?.mkdirs()
        // Overwrites the whole file with the given list.
        file.writeText(gson.toJson(records))
    }

    fun findInstalledPlugin(context: Context, type: PluginType, pluginKey: String): PluginDebugRecord? {
        return getRecords(context).find { 
            it.pluginType == type && normalizeKey(it.pluginType, it.pluginKey) == normalizeKey(type, pluginKey) 
        }
    }

    fun uninstall(context: Context, record: PluginDebugRecord): Boolean {
        // Gson builds new objects on every read, so this identity test only excludes `record` when
        // that exact instance came from this same list; a record passed in from an earlier read
        // never matches, and files are kept while any stored record shares its type and normalized
        // key.
        val stillUsed = getRecords(context).any { 
            it.pluginType == record.pluginType && 
            normalizeKey(it.pluginType, it.pluginKey) == normalizeKey(record.pluginType, record.pluginKey) && 
            it !== record 
        }
        
        var success = true
        if (!stillUsed) {
            // The download parent is plugin_debug/<storageKey>, so deleting it removes every
            // version stored under that key.
            val downloadParent = getDownloadDir(context, record.pluginType, record.storageKey, record.versionName).parentFile
            val unzipParent = getUnzipDir(context, record.pluginType, record.storageKey, record.versionName).parentFile
            if (isInsideRoot(context, downloadParent)) deleteDirIfExists(downloadParent)
            if (isInsideRoot(context, unzipParent)) deleteDirIfExists(unzipParent)
        }
        
        // Drops every record with this type and key, not only the one passed in.
        val updated = getRecords(context).filter { 
            it.pluginType != record.pluginType || 
            normalizeKey(it.pluginType, it.pluginKey) != normalizeKey(record.pluginType, record.pluginKey) 
        }
        saveRecords(context, updated)
        return success
    }

    private fun deleteDirIfExists(dir: File?) {
        if (dir?.exists() == true) FileUtils.deleteDir(dir, true)
    }

    private fun getDownloadDir(context: Context, type: PluginType, storageKey: String, version: Int): File {
        return File(File(rootDir(context), storageKey), version.toString())
    }

    private fun getUnzipDir(context: Context, type: PluginType, storageKey: String, version: Int): File {
        // The unzip directory is nested inside the download directory: version 3 gives
        // plugin_debug/<storageKey>/3/3.
        return File(File(rootDir(context), storageKey), "${version}/$version")
    }

    private suspend fun notifyProgress(progressListener: InstallProgressListener?, message: String) {
        if (progressListener == null) return
        withContext(Dispatchers.Main) { progressListener.onMessage(message) }
    }

    private class DownloadContinuationListener(
        private val cont: kotlin.coroutines.Continuation<File>,
        private val onProgress: (Int) -> Unit
    ) : IDownloadListener {
        override fun onDownloadError(url: String, errorMsg: String) {
            cont.resumeWithException(IllegalStateException("Download failed: $errorMsg"))
        }

        override fun onDownloadSuccess(url: String, localPath: String) {
            cont.resume(File(localPath))
        }

        override fun onDownloadUpdate(url: String, percent: Int) {
            onProgress(percent)
        }
    }

    suspend fun installFromPayload(
        context: Context,
        payload: PluginDebugPayload,
        progressListener: InstallProgressListener?
    ): PluginDebugRecord? = withContext(Dispatchers.IO) {
        notifyProgress(progressListener, "正在检查安装记录...")
        val existing = findInstalledPlugin(context, payload.pluginType, payload.pluginKey)
        // Same schema version with a bundle still on disk is reused without downloading.
        if (existing != null && existing.versionName == payload.schema && File(existing.localBundlePath).exists()) {
            notifyProgress(progressListener, "已安装相同版本，直接复用本地记录")
            return@withContext existing
        }

        notifyProgress(progressListener, "正在准备调试插件目录...")
        val downloadDir = getDownloadDir(context, payload.pluginType,
            computeStorageKey(payload.pluginType, payload.pluginKey), payload.schema)
        val unzipDir = getUnzipDir(context, payload.pluginType,
            computeStorageKey(payload.pluginType, payload.pluginKey), payload.schema)
        
        if (!downloadDir.exists()) downloadDir.mkdirs()
        if (!unzipDir.exists()) unzipDir.mkdirs()

        val url = payload.urlI
        notifyProgress(progressListener, "正在下载插件包（0%）...")

        // Calls the listener directly, without the switch to Main that notifyProgress makes.
        val onDownloadProgress: (Int) -> Unit = { percent ->
            progressListener?.onMessage("正在下载插件包（$percent%）...")
        }

        // Reuse a previously downloaded package only if its signature still verifies
        val downloadFile = File(downloadDir, "plugin.zip")
        val file = if (downloadFile.exists() && verifyZipSignature(downloadFile.absolutePath)) {
            onDownloadProgress(100)
            downloadFile
        } else {
            downloadFile.delete()
            suspendCancellableCoroutine<File> { cont ->
                DownloadHolder.getManager().download(
                    url,
                    downloadDir.absolutePath,
                    "plugin.zip",
                    DownloadContinuationListener(cont, onDownloadProgress)
                )
            }
        }

        notifyProgress(progressListener, "正在校验插件包签名...")
        // Checked again because a freshly downloaded file has not been verified yet; a failing
        // file is deleted and nothing is recorded.
        if (!verifyZipSignature(file.absolutePath)) {
            file.delete()
            AppLogger.warn("调试插件包签名校验失败")
            return@withContext null
        }

        notifyProgress(progressListener, "正在解压插件包...")
        // Clears leftovers from an earlier extraction so a stale bundle cannot be picked up.
        FileUtils.deleteDir(unzipDir, true)
        unzipDir.mkdirs()
        zipExtractor.value.unzip(file, unzipDir.absolutePath)

        // The walk counts unzipDir as depth 0, so a bundle up to three levels down is found.
        val bundleFile = File(unzipDir, "index.android.bundle").takeIf { it.exists() } 
            ?: unzipDir.walk(FileWalkDirection.TOP_DOWN)
                .maxDepth(3)
                .firstOrNull { it.isFile && it.name == "index.android.bundle" }

        if (bundleFile == null) {
            AppLogger.warn("调试插件包缺少 index.android.bundle")
            return@withContext null
        }

        notifyProgress(progressListener, "正在保存安装记录...")
        val record = PluginDebugRecord(
            pluginType = payload.pluginType,
            pluginKey = normalizeKey(payload.pluginType, payload.pluginKey),
            storageKey = computeStorageKey(payload.pluginType, payload.pluginKey),
            versionName = payload.schema,
            downloadUrl = url,
            localBundlePath = bundleFile.absolutePath,
            localFolderPath = bundleFile.parentFile?.absolutePath ?: unzipDir.absolutePath,
            updatedAtMillis = System.currentTimeMillis(),
            platform = "android",
            pluginLevel = payload.pluginLevel,
            apiLevel = payload.apiLevel
        )

        val existingRecords = getRecords(context)
        val stale = existingRecords.filter { 
            it.pluginType == payload.pluginType && 
            normalizeKey(it.pluginType, it.pluginKey) == normalizeKey(payload.pluginType, payload.pluginKey) 
        }
        // Records for other plugins are kept; the new record is appended after stale ones are
        // uninstalled.
        val retained = existingRecords.filter { 
            it.pluginType != payload.pluginType || 
            normalizeKey(it.pluginType, it.pluginKey) != normalizeKey(payload.pluginType, payload.pluginKey) 
        }

        stale.forEach { uninstall(context, it) }
        saveRecords(context, retained + record)
        notifyProgress(progressListener, "安装完成，正在刷新列表...")
        record
    }
}
