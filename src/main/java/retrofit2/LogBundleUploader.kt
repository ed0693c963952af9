package retrofit2

import app.bluetooth.AppHelper
import com.zenreno.smart.log.util.LogUploadUtil

/**
 * The upload of the app's log (and the named devices' logs) for a time range, as the log upload screen starts it:
 * the files of the range are zipped by group, packed into one bundle and uploaded to the address the cloud signs
 * for it. The outcome reaches [LogUploadUtil.LogUploadCallback]; nothing to pack fails with code 103.
 */
class LogBundleUploader {
    fun upload(deviceIds: List<String>, start: Long, end: Long, callback: LogUploadUtil.LogUploadCallback) {
        val files = AppHelper.collectLogFiles(start, end, deviceIds)
        val pack = AppHelper.zipLogsByGroup(files)
        if (pack == null) {
            callback.onError3(103)
            return
        }
        AppHelper(18).uploadBundleLog("file://" + AppHelper.packLogBundle(pack.filePath), pack.fileName, callback)
    }
}
