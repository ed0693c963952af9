package com.zenreno.smart.react

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.gms.util.MathImageUtils
import app.network.UserSession
import com.zenreno.smart.react.SdkSessionHolder
import app.upload.LogFileHelper
import app.upload.PreUrlUploadCallback
import app.upload.ZipFileRef
import app.util2.AppUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.Gson
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.log.util.AutoLogRequestBean
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@ReactModule(name = PluginSDKModule.NAME)
class PluginSDKModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), PluginSDK,
    PluginFS, CoroutineScope by MainScope(), JSExecutor, LifecycleEventListener {
    companion object {
        /**
         * The name under which JavaScript sees this module.
         */
        const val NAME = "RRPluginSDK"

        private const val LOG_TAG = "AutoUploadUtil"
    }

    /**
     * Shared by blueCallMethod and blueCallMethodV2, so their ids never repeat.
     */
    private val callMarkId = AtomicInteger()


    /**
     * 自动上传日志
     * @param appLogLimit 上传app日志的最大个数, 传负数时不上传, 传0时上传全部
     * @param pluginLogLimit 上传plugin日志的最大个数, 传负数时不上传, 传0时上传全部
     */
    @ReactMethod
    override fun autoUploadLog(appLogLimit: Int, pluginLogLimit: Int, promise: Promise?) {
        // Rejects at once when there is no activity, before anything is logged or started.
        if (currentActivity == null) {
            promise?.reject("-1", "activity has finished")
            return
        }
        CryptoExecutor.submitOp4(NAME, "autoUploadLog appLogLimit: ${appLogLimit}, pluginLogLimit: ${pluginLogLimit}")
        // MainScope runs this block on the main dispatcher.
        launch {
            val userSession = (SdkSessionHolder.getInstance().userSession) as UserSession
            val user = userSession.getUser()
            if (user == null) {
                CryptoExecutor.submitOp5(NAME, "uploadAppAndPluginLog fail user is null")
                promise?.reject("-1", "user invalid")
                return@launch
            }
            val mLogUploader = LogFileHelper(user)
            val deviceId = deviceId
            val logPromise = LogUploadPromise(promise)

            // - - 收集文件的列表
            val appPluginLogs = arrayListOf<File>()
            // $packageName/files/data/deviceId/logs下日志文件

            // - - 准备源文件
            if (appLogLimit >= 0) {
                // - - arrange logs
                val allAppLogsDirPath = LogFileHelper.getLogDirectory()
                val logsFileOfLogs = File(allAppLogsDirPath)
                // 遍历文件夹下的所有文件
                val logFiles = logsFileOfLogs.listFiles(FileFilter {
                    // Only .log and .txt files are collected.
                    it.name.endsWith(".log") || it.name.endsWith(".txt")
                })
                // listFiles returns null when the directory is missing or is not a directory.
                if (logFiles != null && logFiles.isNotEmpty()) {
                    if (logFiles.size > 1) {
                        // Newest first, so the limit below keeps the most recent logs.
                        logFiles.sortWith(compareByDescending { it.lastModified() })
                    }
                    val size = logFiles.size
                    // A limit of 0, or one above the number of files, keeps every file; e.g. with
                    // 5 files, a limit of 3 keeps the newest 3, while 0 or 10 keeps all 5.
                    val logLimit = if (appLogLimit in 1..size) appLogLimit else size
                    for (i in 0 until logLimit) {
                        val file = logFiles[i]
                        if (file != null) appPluginLogs.add(file)
                    }
                }
            }
            // A negative limit skips the plugin logs from this device's directory.
            if (pluginLogLimit >= 0) {
                // - - arrange logs
                val allAppLogsDirPath = ActivityDisplayUtil.getCurrentHost().filesDir.absolutePath + File.separator + "data" + File.separator + deviceId + "${File.separator}logs"
                // 遍历文件夹下的所有文件
                val logsFileOfLogs = File(allAppLogsDirPath)
                val logFiles = logsFileOfLogs.listFiles(FileFilter {
                    it.name.endsWith(".log") || it.name.endsWith(".txt")
                })
                if (logFiles != null  && logFiles.isNotEmpty()) {
                    if (logFiles.size > 1) {
                        logFiles.sortWith(compareByDescending { it.lastModified() })
                    }
                    val size = logFiles.size
                    val logLimit = if (pluginLogLimit in 1..size) pluginLogLimit else size
                    for (i in 0 until logLimit) {
                        val file = logFiles[i]
                        if (file != null) appPluginLogs.add(file)
                    }
                }
            }


            // Nothing was collected, either because both limits were negative or because no
            // matching files were found; fails with code 103.
            if (appPluginLogs.isEmpty()) {
                logPromise.onUploadFailed(103)
                return@launch
            }
            // - - arrange logs over
            // - - zip
            var multiFileRef: ZipFileRef? = null
            // Locale.US keeps the timestamp digits ASCII whatever the device locale.
            val zipName = "${SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())}.zip"
            val zipFilePath =
                LogFileHelper.getLogDirectory() + "${File.separator}${zipName}"
            if (appPluginLogs.isNotEmpty()) {
                val fileList = appPluginLogs.toList()
                if (fileList.isNotEmpty()) {
                    val file = File(zipFilePath)
                    val destDir = file.parentFile
                    if (!destDir.exists()) {
                        destDir.mkdirs()
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    val buffer = ByteArray(1024)
                    var zos: ZipOutputStream? = null
                    try {
                        // FileOutputStream truncates an existing file, so a zip already at this
                        // path is replaced.
                        val out = ZipOutputStream(FileOutputStream(file))
                        zos = out
                        for (fileOri in fileList) {
                            if (!fileOri.exists()) {
                                continue
                            }
                            // Entries are named by file name only, so an app log and a plugin log
                            // with the same name clash; ZipOutputStream throws on a duplicate
                            // entry, which leaves multiFileRef null and ends in code 100.
                            out.putNextEntry(ZipEntry(fileOri.name))
                            FileInputStream(fileOri).use { fis ->
                                var len = fis.read(buffer)
                                // read returns -1 at end of stream, which ends the loop.
                                while (len > 0) {
                                    out.write(buffer, 0, len)
                                    len = fis.read(buffer)
                                }
                            }
                            out.closeEntry()
                        }
                        // Set only after every entry is written, so any exception while zipping
                        // leaves it null.
                        multiFileRef = ZipFileRef(zipFilePath, zipName)
                    } catch (e: Exception) {
                        // 压缩失败时 multiFileRef 保持为 null
                    } finally {
                        // Closing writes the zip's central directory and also closes the
                        // underlying FileOutputStream.
                        zos?.close()
                    }
                }
            }
            // - - zip over

            if (multiFileRef == null) {
                logPromise.onUploadFailed(100)
            } else {
                val sourceFilePath = multiFileRef.filePath
                // 加密
                val bundleResultPath = (run {
                    val file = File(sourceFilePath)
                    if (file.exists()) {
                        try {
                            return@run MathImageUtils.encryptAndBundleFile(file)
                        } catch (t: Throwable) {
                            GeneralUtils.logMessage("encryptZipLog error: ", t.message, LOG_TAG)
                            return@run ""
                        }
                    } else return@run ""
                })
                // An empty path means the zip was missing or encryption threw.
                if (bundleResultPath.isEmpty()) {
                    Logger2.log(LOG_TAG, "uploadPluginLog zipFilePath empty")
                    logPromise.onUploadFailed(100)
                } else {
                    val fileUrl = "file://${bundleResultPath}"
                    val fileName = multiFileRef.fileName
                    val user = mLogUploader.user
                    try {
                        val resolver = ActivityDisplayUtil.getCurrentHost().contentResolver
                        val client = LogFileHelper.httpClient.value
                        val inputUri =
                            if (fileUrl.contains(":")) Uri.parse(fileUrl) else FileProvider.OooO0OO(
                                ActivityDisplayUtil.getCurrentHost(),
                                File(fileUrl),
                                "com.zenreno.smart.fileprovider"
                            )
                        // The descriptor is opened only to read the file size and is closed right
                        // after.
                        val parcelFileDescriptor = resolver.openFileDescriptor(inputUri, "r")
                        if (parcelFileDescriptor == null) {
                            logPromise.onUploadFailed(104)
                            Logger2.log(LOG_TAG, "uploadBundleLog fileDescriptor is null")
                            return@launch
                        }
                        val statSize =
                            parcelFileDescriptor.statSize
                        try {
                            parcelFileDescriptor.close()
                        } catch (e: IOException) {
                            Logger2.logException(
                                LOG_TAG,
                                "uploadBundleLog close fileDescriptor failed", e
                            )
                        }
                        // A size of -1 means it is unknown, and the upload is not attempted.
                        if (statSize == -1L) {
                            logPromise.onUploadFailed(104)
                            Logger2.log(LOG_TAG, "uploadBundleLog size is -1")
                            return@launch
                        }
                        var realFileName = fileName
                        // Falls back to the URI path when the zip has no file name.
                        if (TextUtils.isEmpty(fileName)) realFileName =
                            inputUri.path
                        //下发 preSign 请求
                        val appKey = AppUtils.getDeviceId()
                        val postParamsJson: String
                        run {
                            val gson = Gson()
                            val postParams = AutoLogRequestBean(
                                appKey,
                                user.region.toString(),
                                System.currentTimeMillis(),
                                Objects.requireNonNull(Build.MODEL),
                                Objects.requireNonNull(
                                    ArgumentChecks.encodeBytes(
                                        user.rruid.toString().toByteArray()
                                    )
                                )
                            )
                            postParamsJson = gson.toJson(postParams)
                        }
                        // The upload continues asynchronously; PreUrlUploadCallback receives
                        // logPromise and reports the result, so this coroutine ends before the
                        // upload does.
                        client.newCall(
                            Request.Builder()
                                .url("https://filebridge.example" + "/bridge/mower/v1/preSign")
                                .post(
                                    postParamsJson.toRequestBody("application/json".toMediaType())
                                )
                                .build()
                        )
                            .enqueue(
                                PreUrlUploadCallback(
                                    logPromise,
                                    mLogUploader,
                                    fileUrl,
                                    inputUri,
                                    realFileName,
                                    statSize,
                                    client,
                                    appKey
                                )
                            )
                    } catch (e: Exception) {
                        // Any exception while preparing the request is reported as code 105.
                        logPromise.onUploadFailed(105)
                        GeneralUtils.logMessage("uploadBundleLog error: ", e.message, LOG_TAG)
                    }

                }
            }

        }
    }

    @ReactMethod
    fun blueAutoConnect(mac: String?, promise: Promise?) {
        val currentActivity = currentActivity
        // Only an RNActivity host may connect; any other host, or none, rejects with "no
        // activity".
        if (currentActivity is RNActivity) {
            launch {
                val resultConfig = pluginSDKBlueImpl.autoConnect(deviceId)
                CryptoExecutor.submitOp4(NAME, "blueAutoConnect [$resultConfig]")
                promise?.resolve(resultConfig)
            }
        } else {
            val error = Arguments.createMap()
            error.putString("error", "null")
            promise?.reject("no activity", error)
        }
    }

    @ReactMethod
    fun blueCallMethod(methodBase64: String, callback: Callback) {
        // Each call gets a new increasing id; the atomic counter keeps ids distinct across
        // concurrent calls.
        blueCallMethodInner(methodBase64, callback, callMarkId.incrementAndGet())
    }

    @ReactMethod
    fun blueCallMethodV2(methodBase64: String, protocol: String, callback: Callback) {
        // Incremented once here so the logged id matches the id passed on; this local shadows the
        // field.
        val callMarkId: Int =
            callMarkId.incrementAndGet()
        CryptoExecutor.submitOp4(NAME, String.format("blueCallMethodV2[%s][%s][%s]", callMarkId, methodBase64, protocol))
        blueCallMethodInner(methodBase64, callback, callMarkId)
    }

}
