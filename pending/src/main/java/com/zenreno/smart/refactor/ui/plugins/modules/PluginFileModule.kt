package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Context
import android.util.Base64
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.zenreno.smart.ActivityDisplayUtil
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineDispatcher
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

    val featuresDir = context.filesDir.absolutePath.plus(FEATURE_DIR)

    private fun resolveInside(baseDir: String, relativePath: String): File {
        val base = File(baseDir).canonicalFile
        // The relative path is joined by plain string concatenation, so the base or the path must
        // supply the "/" between them.
        val target = File(baseDir.plus(relativePath)).canonicalFile
        // The separator suffix stops a sibling such as "features2" from passing as inside
        // "features". Canonical paths resolve ".." and symlinks before the check. The base itself
        // is allowed, so an empty path means the base directory.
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
            // This resolves against the whole files directory, not featuresDir. The path therefore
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
            dir.listFiles()?.forEach { file ->
                val fileMap = Arguments.createMap()
                if (file.isFile) {
                    fileMap.putString("type", "file")
                    // The version is the second "_" part of the bare name, e.g. "map_2.1.0.js"
                    // gives "2.1.0". With no "_", the key is left out.
                    val version = file.nameWithoutExtension.split("_").getOrNull(1)
                    version?.let {
                        fileMap.putString("version", version)
                    }
                } else {
                    fileMap.putString("type", "dir")
                    // The category is the second "." part, e.g. "provider.camera" gives "camera".
                    // With no dot, null is stored.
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
            // writeBytes replaces any existing content. The parent directory must already exist.
            file.writeBytes(data)
            Result.success(Unit)
        }
    }

    /**
     * 在指定目录下删除文件，返回是否删除成功
     */
    suspend fun deleteFile(path: String) = rrRunCatching {
        withContext(scope) {
            val file = resolveInside(featuresDir, path)
            // The result is false when nothing was deleted, such as a missing file or a non-empty
            // directory.
            Result.success(file.delete())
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
        // The directory comes from the current activity, and !! throws when there is none.
        val downloadDir = ActivityDisplayUtil.getCurrentActivity()!!.filesDir.absolutePath +
            "/plugin_file_downloader/"
        // The returned path is built from the raw fileName, while the write goes to the checked
        // canonical file.
        val savePath = downloadDir + fileName
        withContext(scope) {
            val file = resolveInside(downloadDir, fileName)
            file.parentFile?.mkdirs()
            URL(url).openStream().use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            Result.success(savePath)
        }
    }

    /**
     * 生成AppLog和插件日志, 并上传至服务器
     *
     * @param startTime 日志开始时间
     * @param endTime 日志结束时间
     * @param logFolder 日志文件夹路径
     */
    suspend fun uploadAppAndPluginLog(
        startTime: Int,
        endTime: Int,
        logFolder: String
    ) = rrRunCatching {
        withContext(scope) {
            //获取app运行log
            val appLogList: List<Pair<Int, String>> = LoggerFactory.createLoggerLogIMp().getLogInfo(
                LoggerFactory.LOG_APP,
                startTime,
                endTime
            )

            val appLogFile = File(context.cacheDir.toString() + "/appLogFile.rrlog")
            //生成log文件
            val fos = FileOutputStream(appLogFile)
            try {
                //使用FileChannel将字节缓冲区中的内容一次性写入硬盘，提高写入性能
                val fileChannel = fos.channel
                // This is 100*1024*10*2 = 2,048,000 bytes, the most the encoded app log can fill.
                val buffer = ByteBuffer.allocate(100 * 1024 * 10 * 2)
                val stringBuilder = StringBuilder()
                for (item in appLogList) {
                    stringBuilder.append(item.first.toString() + "----" + item.second + "\r\n")
                }
                val utf8Data = StandardCharsets.UTF_8.encode(stringBuilder.toString())
                buffer.clear()
                while (utf8Data.hasRemaining()) {
                    buffer.put(utf8Data.get())
                }
                // The flip limits the write to the bytes just put, not the whole buffer.
                buffer.flip()
                fileChannel.write(buffer)
                fos.close()
                stringBuilder.setLength(0)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            //获取插件日志
            val path = resolveInside(context.filesDir.absolutePath, "/" + logFolder).path
            val bundleRootDir: File = File(
                path,
                "/.debug/.logs",
            )
            val files: Array<File>? = bundleRootDir.listFiles()

            val logFileList: MutableList<File> = ArrayList()
            logFileList.add(appLogFile)
            // With no plugin log folder or no files in it, this throws before any zip is made or
            // uploaded.
            if (files == null || !files.isNotEmpty()) {
                throw Exception("没有找到日志文件,已为您上传app日志")
            }

            logFileList.addAll(files)

            // The name ends with the midpoint of the range, e.g. start 100 and end 200 give
            // "_log_150.zip".
            val fileName = (context.filesDir.toString() + "/files/" + DeviceSnGenerator.obtain()
                + "_" + RLOG_APK_VERSION + "_log_" + (startTime + endTime) / 2
                + ".zip")
            val destinationFile = File(fileName)
            ZipUtils.zipFiles(logFileList, destinationFile)
            //上传日志
            MobileApi.getInstance().uploadLog(fileName)
            //删除压缩包
            File(fileName).delete()
            Result.success(Unit)
        }
    }

    /**
     * 生成AppLog和插件日志, 并上传至服务器 V2
     *
     * @param logFolders 日志文件夹路径
     * @param startTime 日志开始时间
     * @param endTime 日志结束时间
     */
    suspend fun uploadAppAndPluginLogV2(
        logFolders: ReadableArray,
        startTime: Int,
        endTime: Int
    ) = rrRunCatching {
        withContext(scope) {
            for (i in 0 until logFolders.size()) {
                val folderName = logFolders.getString(i)
                callNative(PluginInfo.FILE_PLUGIN, "uploadAppAndPluginLogSingle", folderName)
            }
            Result.success(Unit)
        }
    }
}
