/*
 * A View with no drawing of its own that receives AudioRecordModule callbacks and forwards them to
 * JS as events addressed to its own view id. Volume updates go out as onVolumeChanged with
 * {volume}, and a finished recording goes out as onEndOfSpeech carrying the module's map
 * unchanged.
 */
package com.zenreno.smart.react.view

import android.view.View
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.zenreno.smart.react.module.AudioRecordModule

class RecordView(context: ThemedReactContext) : View(context),
        AudioRecordModule.Listener {
    
    /**
     * The emitter is looked up once, at construction, and reused for every event.
     */
    private val eventEmitter: RCTEventEmitter? = context.getJSModule(
            RCTEventEmitter::class.java
    );

    override fun onVolumeChanged(volume : Int) {
        val event: WritableMap = Arguments.createMap()
        event.putInt("volume", volume)
        eventEmitter!!.receiveEvent(
                id,
                Events.EVENT_VOLUME_CHANGE.toString(),
                event
        )
    }

    override fun onRecordFinished(callback : WritableMap) {
        eventEmitter?.receiveEvent(
                id,
                Events.END_OF_SPEECH.toString(),
                callback
        )
    }

    /**
     * toString returns the JS event name, which is used both when sending and in the manager's
     * exported constants, so renaming an entry renames the JS prop.
     */
    enum class Events(private val mName: String) {
        EVENT_VOLUME_CHANGE("onVolumeChanged"),
        EVENT_ERROR("onError"),
        END_OF_SPEECH("onEndOfSpeech");

        override fun toString(): String {
            return mName
        }
    }
}
