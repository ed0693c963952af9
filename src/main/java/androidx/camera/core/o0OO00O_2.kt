/*
 * Routes three kinds of callback through one class, casting the stored o0OoOo0_3 to the type each
 * callback needs: a MallFragment for activity results, the imported ReactContextManager worker for
 * packager status, and an RtcClient for WebRTC stats. Ooooooo is read only in onActivityResult,
 * where every value takes the same branch. A mismatched object throws ClassCastException at the
 * cast.
 */
package androidx.camera.core


import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.devsupport.interfaces.PackagerStatusCallback
import com.google.android.gms.tasks.Task
import com.zenreno.homesec.RtcClient
import com.zenreno.smart.fragment.MallFragment
import com.zenreno.smart.react.worker.ReactContextManager as ReactBundleWorker



import dispatch.RunnableDispatcher

import org.json.JSONObject
import org.webrtc.StatsObserver
import org.webrtc.StatsReport

class o0OO00O_2(
    @JvmField val o0OoOo0_3: Any,
    @JvmField val Ooooooo: Int,
) :
    ActivityResultCallback<Any?>,
    PackagerStatusCallback,
    StatsObserver {

    override fun onActivityResult(result: Any?) {
        when (Ooooooo) {
            else -> {
                val mallFragment = o0OoOo0_3 as MallFragment
                val str =
                    (result as ActivityResult).data?.getStringExtra("data") ?: ""
                val continuation = mallFragment.continuation
                if (continuation != null) {
                    val jsonObject = JSONObject()
                    jsonObject.put("sn", str)
                    continuation.resumeWith(Result.success(jsonObject))
                    // Clearing the field after resuming means a later result finds null and is
                    // dropped.
                    mallFragment.continuation = null
                }
            }
        }
    }

    override fun onPackagerStatusFetched(packagerIsRunning: Boolean) {
        val worker = o0OoOo0_3 as ReactBundleWorker
        // The flag and the worker are passed to RunnableDispatcher, which runs on the UI thread.
        UiThreadUtil.runOnUiThread(RunnableDispatcher(worker, packagerIsRunning, 6))
    }

    /**
     * Kind 18: the legacy stats report of an RtcClient's call. Each counter that getStats prints
     * takes the value of the same meaning in the report; values that are not whole numbers are
     * skipped.
     */
    override fun onComplete(reports: Array<out StatsReport>?) {
        val client = o0OoOo0_3 as RtcClient
        // Null reports end the call with nothing set.
        for (report in reports ?: return) {
            for (value in report.values) {
                // For example, "42" sets 42, but "12.5" is skipped. Names not listed below are
                // ignored, and a later report overwrites an earlier one of the same name.
                val number = value.value?.toIntOrNull() ?: continue
                when (value.name) {
                    "framesReceived" -> client.videoFrameCount = number
                    "framesDecoded" -> client.decodedFrameCount = number
                    "framesDropped" -> client.droppedFrameCount = number
                    "packetsLost" -> client.packetLoss = number
                    "googRtt" -> client.roundTripTime = number
                    "audioOutputLevel" -> client.audioLevel = number
                }
            }
        }
    }
}
