/*
 * Handles the HTTP response of a pre-signed URL request. It checks the status, reads the body,
 * parses it with Gson into AutoLogResponseBean and takes data.url, then PUTs the file to that URL
 * asynchronously. Each failure step reports 102 to the LogUploadPromise, calls
 * LogFileHelper.deleteFile for the task, logs and stops. The upload's outcome is passed to a
 * MultiTypeHolder built with the same promise, helper, task id and tag.
 */
package app.upload

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zenreno.smart.log.util.AutoLogResponseBean
import com.zenreno.smart.react.LogUploadPromise
import com.zenreno.smart.sdk.network.FileRequestBody
import com.zenreno.smart.sdk.network.UploadFile
import app.bridge3.MultiTypeHolder
import kotlin.jvm.internal.Ref
import app.logging.Logger2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 预签名 URL 获取回调，拿到 URL 后发起文件上传
 */
class PreUrlUploadCallback(
    val errorReporter: LogUploadPromise,
    val uploadTracker: LogFileHelper,
    val taskId: String,
    val fileUri: Uri,
    val fileName: String?,
    val fileSize: Long,
    val httpClient: OkHttpClient,
    val uploadTag: String
) : Callback {

    /**
     * A transport failure with no response at all, such as a dropped connection, gets the same 102
     * code as a bad response.
     */
    override fun onFailure(call: Call, e: IOException) {
        errorReporter.onUploadFailed(102)
        LogFileHelper.deleteFile(uploadTracker, taskId)
        Logger2.log("AutoUploadUtil", "pre url error: $e -- ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, including each early return below.
        response.use {
            if (!response.isSuccessful) {
                errorReporter.onUploadFailed(102)
                LogFileHelper.deleteFile(uploadTracker, taskId)
                Logger2.log("AutoUploadUtil", "pre url response: ${response.code} -- ${response.message}")
                return
            }
            // string() consumes the whole body, so it can be read only this once.
            val body = response.body?.string()
            if (body.isNullOrEmpty()) {
                errorReporter.onUploadFailed(102)
                LogFileHelper.deleteFile(uploadTracker, taskId)
                Logger2.log("AutoUploadUtil", "pre url response is empty")
                return
            }
            // Only JsonParseException is caught here. Returning from inside the use block still
            // closes the response.
            val log = try {
                Gson().fromJson(body, AutoLogResponseBean::class.java)
            } catch (e: JsonParseException) {
                errorReporter.onUploadFailed(102)
                LogFileHelper.deleteFile(uploadTracker, taskId)
                Logger2.log("AutoUploadUtil", "pre url response parse error: ${e.message}")
                return
            }
            // The parsed object may be null, or may lack data or url. Each of those cases falls
            // through to the empty-URL branch.
            val preUrl = log?.data?.url
            if (preUrl.isNullOrEmpty()) {
                errorReporter.onUploadFailed(102)
                LogFileHelper.deleteFile(uploadTracker, taskId)
                Logger2.log("AutoUploadUtil", "pre url is empty")
                return
            }
            val octetType = "application/octet-stream".toMediaType()
            // Unlike LogPreUrlCallback, the name here is a plain nullable value and the size is
            // non-null, so no !! is needed.
            val uploadFile = UploadFile(
                null, fileUri, null, octetType, fileName, fileSize
            )
            val request = Request.Builder()
                .url(preUrl)
                .method("PUT", FileRequestBody(uploadFile))
                .build()
            // The call is enqueued while still inside use, but only the pre-URL response is
            // closed, not the new upload call.
            httpClient.newCall(request).enqueue(
                MultiTypeHolder(errorReporter, uploadTracker, taskId, uploadTag, 17, false)
            )
        }
    }
}
