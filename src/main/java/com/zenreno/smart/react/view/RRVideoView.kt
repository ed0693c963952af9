/*
 * Bridges call-signalling callbacks from the video surface to React Native. Each StartCallEvents
 * callback logs, packs its payload into a writable map and dispatches a MapEvent through AppUtils,
 * tagged with the view's id and its surface id. The companion map and the Events enum pair the
 * same eight native event keys with their JS handler names, and the view manager exports that map
 * as direct event types. ICE candidates take a throttled path instead: each one runs at once or is
 * posted to the view's message queue, with lastIceCreatedMillis as the shared clock.
 */
package com.zenreno.smart.react.view

import android.graphics.Color
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.google.firebase.components.OooO_2
import com.zenreno.homesec.RtcClient.ErrorCode
import com.zenreno.homesec.RtcClient.StartCallEvents
import com.zenreno.homesec.VideoSurfaceView
import com.zenreno.smart.react.mapv2.view.MapEvent
import app.logging.Logger2
import app.util2.AppUtils
import java.util.HashMap

class RRVideoView(context: ThemedReactContext) : VideoSurfaceView(context), StartCallEvents {
    companion object {
        const val TAG = "RRVideoView"

        /**
         * Keys are the event names registered with React, and values are the registration names
         * that JS props listen on; the values match the strings in Events.
         */
        @JvmField
        val eventNameMap: HashMap<String, String> = hashMapOf(
            "receivedSdp" to "onReceivedSdp",
            "callingError" to "onCallingError",
            "callingTimeout" to "onCallingTimeout",
            "receivedCandidate" to "onReceivedCandidate",
            "receivedState" to "onReceivedState",
            "firstFrameRendered" to "onFirstFrameRendered",
            "frameStuck" to "onFrameStuck",
            "volumeChanged" to "onVolumeChanged"
        )
    }

    /**
     * toString returns the JS handler name, so an entry can stand wherever that event name string
     * is expected.
     */
    enum class Events(private val mName: String) {
        EVENT_RECEIVED_SDP("onReceivedSdp"),
        EVENT_CALL_ERROR("onCallingError"),
        EVENT_FIRST_FRAME_RENDERED("onFirstFrameRendered"),
        EVENT_RECEIVED_CANDIDATE("onReceivedCandidate"),
        EVENT_CALL_TIMEOUT("onCallingTimeout"),
        EVENT_STATS("onReceivedState"),
        EVENT_FRAME_STUCK("onFrameStuck"),
        EVENT_VOLUME_CHANGE("onVolumeChanged");

        override fun toString(): String {
            return mName
        }
    }

    @JvmField
    @Suppress("DEPRECATION")
    val eventEmitter = context.getJSModule(RCTEventEmitter::class.java)

    @JvmField
    var inUse: Boolean = false

    /** Set once RRVideoModule has initialised this renderer on the shared EglBase. */
    @JvmField
    var renderingFlag: Boolean = false

    /**
     * Rendering starts disabled on a black background; the view manager enables it after taking a
     * view.
     */
    init {
        renderingEnabled = false
        setBgColor(Color.BLACK)
    }

    override fun onCallFailed(code: ErrorCode, message: String) {
        Logger2.log(TAG, "onCallFailed: $message")

        // The view's context is the ThemedReactContext passed in, so the cast holds, and the
        // surface id routes the event to the right React surface.
        val surfaceId = UIManagerHelper.getSurfaceId(context as ReactContext)
        val params = Arguments.createMap()
        // Only the numeric code reaches JS; the message is logged but not forwarded.
        params.putInt("errorCode", code.value)
        AppUtils.dispatchViewEvent(this, MapEvent(surfaceId, getId(), params, 5))
    }

    override fun onCallTimeout() {
        Logger2.log(TAG, "onCallTimeout: ")

        val surfaceId = UIManagerHelper.getSurfaceId(context as ReactContext)
        val params = Arguments.createMap()
        AppUtils.dispatchViewEvent(this, MapEvent(surfaceId, getId(), params, 6))
    }

    override fun onFirstFrameRendered() {
        val surfaceId = UIManagerHelper.getSurfaceId(context as ReactContext)
        val params = Arguments.createMap()
        AppUtils.dispatchViewEvent(this, MapEvent(surfaceId, getId(), params, 7))
    }

    override fun onFrameStuck() {
        Logger2.log(TAG, "onFrameStuck: ")

        val surfaceId = UIManagerHelper.getSurfaceId(context as ReactContext)
        val params = Arguments.createMap()
        AppUtils.dispatchViewEvent(this, MapEvent(surfaceId, getId(), params, 8))
    }

    /**
     * Time at which the last candidate was, or is scheduled to be, dispatched. It starts at 0, so
     * the first candidate goes out at once.
     */
    @JvmField
    var lastIceCreatedMillis: Long = 0

    override fun onIceCreated(candidateSdp: String) {
        Logger2.log(TAG, "onIceCreated: ")

        val currentTimeMillis = System.currentTimeMillis()
        val dispatchRunnable = OooO_2(9, this, candidateSdp)

        // Send candidates at most once per second; later ones are queued one second apart
        if (currentTimeMillis - lastIceCreatedMillis >= 1000) {
            dispatchRunnable.run()
            lastIceCreatedMillis = currentTimeMillis
        } else {
            // Each throttled candidate takes the next one-second slot after the last one, so
            // candidates keep their order. With the last slot at 5000, calls at 5200 and 5300 move
            // it to 6000 and 7000 and post with delays of 800 and 1700 ms. A slot may lie in the
            // future, so a call at 6500 still queues, for slot 8000.
            lastIceCreatedMillis += 1000
            postDelayed(dispatchRunnable, lastIceCreatedMillis - currentTimeMillis)
        }
    }

    override fun onSdpCreated(sdp: String) {
        Logger2.log(TAG, "onSdpCreated: ")

        val surfaceId = UIManagerHelper.getSurfaceId(context as ReactContext)
        val params = Arguments.createMap()
        params.putString("value", sdp)
        AppUtils.dispatchViewEvent(this, MapEvent(surfaceId, getId(), params, 10))
    }

    /**
     * The state string and the frame rate travel together in one event, the rate as a double.
     */
    override fun onStatsReady(state: String, frameRate: Double) {
        Logger2.log(TAG, "onStatsReady: state($state) frameRate($frameRate)")

        val surfaceId = UIManagerHelper.getSurfaceId(context as ReactContext)
        val params = Arguments.createMap()
        params.putString("state", state)
        params.putDouble("frameRate", frameRate)
        AppUtils.dispatchViewEvent(this, MapEvent(surfaceId, getId(), params, 11))
    }
}
