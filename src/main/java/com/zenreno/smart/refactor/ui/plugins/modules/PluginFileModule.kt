/*
 * Gives plugins file access rooted in the app's files directory: reading, listing, writing and
 * deleting under the features folder, Base64 reading anywhere in files, bundling and uploading
 * logs, and downloading URLs. Each path argument goes through resolveInside before any file is
 * touched, so a path that canonicalizes outside its base throws SecurityException. File work runs
 * inside withContext on the injected dispatcher, wrapped by rrRunCatching. Both log uploads
 * collect groups of files, trim each group with newest, then share uploadLogGroups to zip, pack
 * and send them.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Context
import android.util.Base64
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import app.bluetooth.AppHelper
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.data.repo.scene.UploadLogResultCallback
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PluginFileModule(
    val context: Context,
    val scope: CoroutineDispatcher,
) {
    companion object {
        /**
         * 相对于getFilesDir的目录
         */
        private const val FEATURE_DIR = "/data/features/"
    }

    /**
     * Ends with "/", so relative paths resolved against it need no leading slash: "a/b.js" gives
     * files dir + "/data/features/a/b.js".
     */
    val featuresDir = context.filesDir.absolutePath.plus(FEATURE_DIR)

    private fun resolveInside(baseDir: String, relativePath: String): File {
        val base = File(baseDir).canonicalFile
        // Joins by string concatenation, not File(parent, child), so against filesDir (no trailing
        // slash) the relative path must start with "/", as the log folder path below does.
        val target = File(baseDir.plus(relativePath)).canonicalFile
        // Compares canonical paths: "../x" from the features folder becomes ".../data/x" and
        // throws. Adding the separator stops a sibling such as "features2" passing the prefix
        // test. The base itself is allowed.
        if (target != base && !target.path.startsWith(base.path + File.separator)) {
            throw SecurityException("Path is outside of base directory: $relativePath")
        }
        return target
    }

    /**
     * 用dispatcherIO 襁褓 withContext
     * @return 该路径下应用的文件内容
     */
    suspend fun readFile(filePath: String) = rrRunCatching {
        withContext(scope) {
            val file = resolveInside(featuresDir, filePath)
            Result.success(file.readText())
        }
    }

    /**
     * 用dispatcherIO 襁褓 withContext
     * @return 该路径下应用的文件内容base64
     */
    suspend fun readFileAsBase64(filePath: String) = rrRunCatching {
        withContext(scope) {
            // Resolves against the whole files directory, not the features folder, so the path
            // needs a leading "/".
            val file = resolveInside(context.filesDir.absolutePath, filePath)
            val fileBase64 = Base64.encodeToString(file.readBytes(), Base64.DEFAULT)
            Result.success(fileBase64)
        }
    }

    /**
     *
     * 读取指定目录下的文件列表
     *
     * 当 type 为 dir 时，包含 category 字段；为 file 时，可包含 version 字段
     * @return 该路径下应用的文件列表
     */
    suspend fun readFileListAtPath(filePath: String) = rrRunCatching {
        withContext(scope) {
            val dir = resolveInside(featuresDir, filePath)
            val result = Arguments.createArray()
            // listFiles returns null when the path is not a directory, which leaves the array
            // empty.
            dir.listFiles()?.forEach { file ->
                val fileMap = Arguments.createMap()
                if (file.isFile) {
                    fileMap.putString("type", "file")
                    // "lamp_1.2.js" loses its last extension to "lamp_1.2" and gives version
                    // "1.2". A name with no underscore gets no version key.
                    val version = file.nameWithoutExtension.split("_").getOrNull(1)
                    version?.let {
                        fileMap.putString("version", version)
                    }
                } else {
                    fileMap.putString("type", "dir")
                    // A folder "x.light" gets category "light". With no dot, null is put for
                    // category.
                    val providerCategory = file.name.split(".").getOrNull(1)
                    fileMap.putString("category", providerCategory)
                }
                result.pushMap(fileMap)
            }
            Result.success(result)
        }
    }

    /**
     * 在指定目录下写入文件（替换该位置文件）
     */
    suspend fun writeFileToPath(
        path: String,
        base64Data: String
    ) = rrRunCatching {
        withContext(scope) {
            val file = resolveInside(featuresDir, path)
            val data = Base64.decode(base64Data, Base64.DEFAULT)
            // Replaces any existing contents. Parent folders are not created here, so the write
            // throws if they are missing.
            file.writeBytes(data)
            Result.success(true)
        }
    }

    /**
     * 在指定目录下删除文件，返回是否删除成功
     */
    suspend fun deleteFile(path: String) = rrRunCatching {
        withContext(scope) {
            val file = resolveInside(featuresDir, path)
            // delete gives false for a missing file or a non-empty directory.
            Result.success(file.delete())
        }
    }

    /**
     * Zips the newest [appLogLimit] app logs with the newest [pluginLogLimit] of the plugin's own logs
     * (files/[logFolder]/.debug/.logs), uploads the bundle and gives the id the upload reports.
     */
    suspend fun uploadAppAndPluginLog(
        appLogLimit: Int,
        pluginLogLimit: Int,
        logFolder: String
    ) = rrRunCatching {
        withContext(scope) {
            val groups = AppHelper.collectLogFiles(0, 0, emptyList())
            // Every collected group, whatever its name, is cut to appLogLimit.
            groups.replaceAll { _, files -> files.newest(appLogLimit) }
            val pluginLogs = File(resolveInside(context.filesDir.absolutePath, "/$logFolder"), ".debug/.logs")
                .listFiles()?.filter { it.isFile }.orEmpty()
            if (pluginLogs.isNotEmpty()) {
                // Stored under "plugin", replacing any collected group of that name. With no
                // plugin logs, the key is not added.
                groups["plugin"] = ArrayList(pluginLogs).newest(pluginLogLimit)
            }
            Result.success(uploadLogGroups(groups))
        }
    }

    /**
     * As [uploadAppAndPluginLog], with the logs of the devices named in [duids] instead of a plugin's.
     */
    suspend fun uploadAppAndPluginLogV2(
        duids: ReadableArray,
        appLogLimit: Int,
        pluginLogLimit: Int
    ) = rrRunCatching {
        withContext(scope) {
            // Null and blank entries are dropped. An empty list is still passed on.
            val names = (0 until duids.size()).mapNotNull { duids.getString(it) }.filter { it.isNotBlank() }
            val groups = AppHelper.collectLogFiles(0, 0, names)
            // Only the "android" group gets appLogLimit. Every other group gets pluginLogLimit.
            groups.replaceAll { name, files -> files.newest(if (name == "android") appLogLimit else pluginLogLimit) }
            Result.success(uploadLogGroups(groups))
        }
    }

    /** The newest [limit] files: none for a negative limit, all for 0 (as RRPluginSDK.uploadAppAndPluginLog counts). */
    private fun ArrayList<File>.newest(limit: Int) =
        ArrayList(if (limit < 0) emptyList() else sortedByDescending { it.lastModified() }.take(if (limit == 0) size else limit))

    /**
     * A null zip result throws UploadLogException. Otherwise the coroutine suspends until the
     * continuation handed to UploadLogResultCallback is resumed.
     */
    private suspend fun uploadLogGroups(groups: HashMap<String, ArrayList<File>>): String {
        val pack = AppHelper.zipLogsByGroup(groups) ?: throw UploadLogException("zip log fail")
        val logFile = "file://" + AppHelper.packLogBundle(pack.filePath)
        return suspendCancellableCoroutine { continuation ->
            AppHelper(18).uploadBundleLog(logFile, pack.fileName, UploadLogResultCallback(continuation))
        }
    }

    /**
     * 下载文件到 plugin_file_downloader 目录下，返回保存路径
     */
    suspend fun downloadFile(
        url: String,
        extra: String,
        fileName: String
    ) = rrRunCatching {
        // Uses the top activity's files directory rather than context.
        val downloadDir = ActivityDisplayUtil.getTopActivity()!!.filesDir.absolutePath +
            "/plugin_file_downloader/"
        val savePath = downloadDir + fileName
        withContext(scope) {
            val file = resolveInside(downloadDir, fileName)
            // Creates folders for a nested name such as "a/b.bin".
            file.parentFile?.mkdirs()
            // Only http and https pass. Other schemes throw IllegalArgumentException before any
            // stream opens.
            require(URL(url).protocol.let { it == "http" || it == "https" }) { "url scheme is not supported" }
            URL(url).openStream().use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            // Returns the path built from fileName, not the canonical path that was written.
            Result.success(savePath)
        }
    }
}
