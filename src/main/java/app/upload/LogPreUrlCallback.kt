/*
 * Receives the result of a pre-signed URL request and, when a URL arrives, sends the file at
 * fileUri to it with an HTTP PUT through the given OkHttpClient. An error or an empty URL reports
 * code 102 to the callback, calls AppHelper.deleteFile for the task and logs the cause. The PUT is
 * enqueued asynchronously, and its outcome goes to a LogUploadResultCallback built from the same
 * callback, helper, task id and tag.
 */
package app.upload

import android.net.Uri
import com.zenreno.smart.log.util.LogUploadUtil
import com.zenreno.smart.sdk.api.IAppLogPreUrlCallback
import com.zenreno.smart.sdk.network.FileRequestBody
import com.zenreno.smart.sdk.network.UploadFile
import app.upload.LogUploadResultCallback
import app.bluetooth.AppHelper
import kotlin.jvm.internal.Ref
import app.logging.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 获取预签名 URL 的回调，拿到 URL 后发起文件上传
 */
class LogPreUrlCallback(
    val callback: LogUploadUtil.LogUploadCallback,
    val logTracker: AppHelper,
    val taskId: String,
    val fileUri: Uri,
    val fileNameRef: Ref.ObjectRef<String>,
    val fileSize: Long?,
    val httpClient: OkHttpClient,
    val uploadTag: String
) : IAppLogPreUrlCallback {

    override fun onError2(code: Int, message: String?) {
        callback.onError3(102)
        AppHelper.deleteFile(logTracker, taskId)
        Logger2.log("LogUploadUtil", "pre url error: $code -- $message")
    }

    override fun onSuccess(url: String?) {
        val preUrl = url as String?
        if (preUrl.isNullOrEmpty()) {
            callback.onError3(102)
            AppHelper.deleteFile(logTracker, taskId)
            Logger2.log("LogUploadUtil", "pre url is empty")
            return
        }
        val octetType = "application/octet-stream".toMediaType()
        // fileSize must be non-null here, since the !! throws a NullPointerException otherwise.
        // The name is read from the shared ref at this moment, so later changes to the ref are not
        // seen by the upload.
        val uploadFile = UploadFile(
            null, fileUri, null, octetType, fileNameRef.element, fileSize!!
        )
        val request = Request.Builder()
            .url(preUrl)
            .method("PUT", FileRequestBody(uploadFile))
            .build()
        httpClient.newCall(request).enqueue(
            LogUploadResultCallback(callback, logTracker, taskId, uploadTag)
        )
    }
}
