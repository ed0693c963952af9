package app.upload

import app.bluetooth.AppHelper
import app.logging.Logger2
import com.zenreno.smart.log.util.LogUploadUtil
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Result of the PUT of a bundle log to its pre-signed URL. Only status 200 counts as success and
 * reports [taskId] as the log id; a failed call or any other status reports code 101. The local
 * file is deleted once the response has been handled, and also after a network failure.
 */
class LogUploadResultCallback(
    @JvmField val callback: LogUploadUtil.LogUploadCallback,
    @JvmField val logTracker: AppHelper,
    @JvmField val taskId: String,
    @JvmField val uploadTag: String,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback.onError3(101)
        AppHelper.deleteFile(logTracker, taskId)
        Logger2.log("LogUploadUtil", "upload fail $uploadTag: ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.code == 200) {
                callback.onSuccess(taskId)
            } else {
                callback.onError3(101)
                Logger2.log("LogUploadUtil", "upload fail: [${it.code}] ${it.message}")
            }
        }
        AppHelper.deleteFile(logTracker, taskId)
    }
}
