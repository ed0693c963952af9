package com.zenreno.smart.react

import app.network.UserSession
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import app.sdkapi.ApiClient
import app.bluetooth.AppHelper
import com.facebook.internal.o00000OO_2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.smart.activity.AlexaBindCallback
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.refactor.usecase.FieldComparator
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.sdk.api.BugFeedback
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.network.FileRequestBody
import com.zenreno.smart.sdk.network.UploadFile
import container.AppContainer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import app.remote.RemoteMisc

@ReactModule(name = "RRPluginSDK")
open class PluginSDKModule : ReactContextBaseJavaModule(), PluginSDK, PluginFS, JSExecutor, LifecycleEventListener,
    CoroutineScope by CoroutineScope(Dispatchers.IO + SupervisorJob()) {

    companion object {
        private const val TAG = "RRPluginSDK"
    }

    @JvmField
    var mDevice: DeviceSummary? = null

    @ReactMethod
    override fun uploadAppAndPluginLog(appLogLimit: Int, pluginLogLimit: Int, promise: Promise?){
        if(currentActivity == null){
            promise?.reject("-1", "activity has finished")
            return
        }
        launch {
            val appHelper = AppHelper(18)
            val did = getDeviceId()
            var limitApp = appLogLimit
            var limitPlugin = pluginLogLimit
            val progressFuture = org.bouncycastle.jcajce.util.OooO00o_2(promise)
            val arrayList = ArrayList<File>()

            val logDir = AppHelper.getLogDir()
            if (limitApp >= 0) {
                val logFiles = File(logDir).listFiles(o00000OO_2(14))
                if (!logFiles.isNullOrEmpty()) {
                    if (logFiles.size > 1) {
                        logFiles.sortWith(FieldComparator(9))
                    }
                    val length = logFiles.size
                    if (limitApp <= 0 || limitApp >= length) {
                        limitApp = length
                    }
                    for (i in 0 until limitApp) {
                        val file = logFiles[i]
                        if (file != null) {
                            arrayList.add(file)
                        }
                    }
                }
            }
            if (limitPlugin >= 0) {
                val logDir = AppHelper.getLogDataDir(did)
                val logFiles = File(logDir).listFiles(o00000OO_2(15))
                if (!logFiles.isNullOrEmpty()) {
                    if (logFiles.size > 1) {
                        logFiles.sortWith(FieldComparator(10))
                    }
                    val length = logFiles.size
                    if (limitPlugin <= 0 || limitPlugin >= length) {
                        limitPlugin = length
                    }
                    for (i in 0 until limitPlugin) {
                        val file = logFiles[i]
                        if (file != null) {
                            arrayList.add(file)
                        }
                    }
                }
            }

            when {
                arrayList.isEmpty() -> {
                    progressFuture.OooO0o0(103)
                }

                else -> {
                    val pack = AppHelper.zipLogFiles(arrayList)
                    if (pack != null) {
                        val logFile = "file://" + AppHelper.packLogBundle(pack.filePath)
                        appHelper.uploadBundleLog(logFile, pack.fileName, progressFuture)
                    } else {
                        progressFuture.OooO0o0(100)
                    }
                }
            }
        }
    }

    @ReactMethod
    override fun uploadFilesToOss(uris: ReadableArray, promise: Promise) {
        launch {
            val xLocale: String = getXLocale()
            val resolver = reactApplicationContext.contentResolver
            //解析获取资源的mimeType
            val mTypeMap = MimeTypeMap.getSingleton()
            val array = arrayOfNulls<String?>(uris.size())

            val url = (AppContainer.getInstance().session as UserSession).server ?: ServerUrlProvider.getServerUrl(
                "",
                Locale.getDefault().country
            )
            val client = ApiClient.createService(BugFeedback::class.java, url)
            val httpClient = OkHttpClient()

            try {
                for ((i, item) in uris.toArrayList().withIndex()) {
                    val value = item as String
                    val uri = if (value.contains(":")) {
                        Uri.parse(value)
                    } else {
                        filePath2Uri(value)
                    }
                    val mimeType = resolver.getType(uri)
                    if (mimeType == null) {
                        CryptoExecutor.debug(TAG, "uploadFilesToOss mime type error")
                        promise.reject("-1", "Get mimeType error")
                        return@launch
                    }
                    val mType = mTypeMap.getExtensionFromMimeType(mimeType)
                    val size = resolver.openFileDescriptor(uri, "r")?.statSize
                    if (size == null || size == -1L) {
                        CryptoExecutor.debug(TAG, "uploadFilesToOss get file size error")
                        promise.reject("-1", "Get FileSize error $size")
                        return@launch
                    }
                    val result =
                        client.getUploadFileSignUrl(xLocale, mType ?: "png")
                    if (result.code != 200) {
                        CryptoExecutor.debug(TAG, "uploadFilesToOss get [${result.code}] ${result.msg}")
                        promise.reject(result.code.toString(), "GetUploadFileSignUrl error ${result.msg}")
                        return@launch
                    }

                    val body = FileRequestBody(
                        UploadFile(
                            null,
                            uri,
                            null,
                            "application/octet-stream".toMediaType(),
                            UUID.randomUUID().toString(),
                            size
                        )
                    )
                    val uploadUrl = result.data
                    if (uploadUrl == null) {
                        CryptoExecutor.debug(TAG, "uploadFilesToOss get upload url is null")
                        promise.reject("-1", "GetUploadFileSignUrl error oss url = null")
                        return@launch
                    }
                    val request = okhttp3.Request.Builder().url(uploadUrl).method("PUT", body).build()
                    val response = httpClient.newCall(request).execute()
                    response.use {
                        if (it.isSuccessful) {
                            array[i] = Uri.parse(uploadUrl).path
                                ?.let { path: String ->
                                    if (path.startsWith("/")) {
                                        return@let path.substring(1, path.length)
                                    }
                                    return@let path
                                }
                        } else {
                            CryptoExecutor.debug(TAG, "uploadFilesToOss put [${it.code}] ${it.message}")
                            promise.reject(it.code.toString(), "Upload to Oss error $uri")
                            return@launch
                        }
                    }
                }
                promise.resolve(Arguments.fromArray(array));
            } catch (e: Exception) {
                CryptoExecutor.debug(TAG,"uploadFilesToOss ex: $e")
                promise.reject("-1", e.toString())
            }
        }
    }

    @ReactMethod
    override fun uploadSignStatus(did: String, model: String, region: String, type: Int, version: Int, more: String, callback: Callback) {
        val duid = mDevice!!.duid!!
        val signCallback = AlexaBindCallback(callback, 1)
        val accountService = RemoteMisc.accountService!!
        val user = (AppContainer.getInstance().session as UserSession).user
        if (user == null) {
            signCallback.onFailure(2010, "")
            SdkUtils.onUserNotLoggedIn()
            return
        }
        val server = (AppContainer.getInstance().session as UserSession).server
        val request = ApiRequest("signOrCancelPluginAgreement")
        request.server = server
        request.token = user.token
        request.addParam(duid, "did")
        request.addParam(model, "model")
        request.addParam(region, "region")
        request.addParam(type, "type")
        request.addParam(version, "version")
        accountService.requestExecutor.execute(
            request,
            Boolean::class.javaObjectType,
            null,
            RequestCallbackWrapper(accountService, 25, signCallback, false)
        )
    }

    @Throws(InterruptedException::class)
    fun Any.wait(timeoutMillis: Long) {
        (this as java.lang.Object).wait(timeoutMillis)
    }

    @ReactMethod
    override fun writeFileToPath(filePath: String, content: String, promise: Promise) {
        val executor = getExecutor()!!
        executor.execute {
            try {
                CryptoExecutor.debug(TAG, "writeFile ${filePath}")
                val file = File(filePath)
                val byteArray = Base64.decode(content, Base64.DEFAULT)
                if (!file.exists()) {
                    file.createNewFile()
                }
                val out = FileOutputStream(file)
                out.write(byteArray)
                out.close()
                promise.resolve(true)
                CryptoExecutor.debug(TAG, "writeFile ${filePath} done")
            } catch (e: Exception) {
                CryptoExecutor.debug(TAG, "writeFile ${filePath} error $e")
                promise.reject(e)
            }
        }
    }

    @ReactMethod
    override fun readFile(file: String, callback: Callback) {
        val future = StreamResultFuture(callback)
        val byteArrayOutputStream = ByteArrayOutputStream()
        readFile(file, byteArrayOutputStream, future)
    }

    @ReactMethod
    override fun callMethod(method: String, args: Dynamic, extra: Dynamic?, callback: Callback) {
        callMethod(method, args, null as Boolean?, callback)
        extra?.recycle()
    }

    // Receives the stream once a file has been read into it.
    interface Future<T : OutputStream> {
        fun onRead(p0: OutputStream)
    }
}
