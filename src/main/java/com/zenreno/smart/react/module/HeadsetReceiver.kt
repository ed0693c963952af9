package com.zenreno.smart.react.module

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Follows headset plug and Bluetooth headset changes during a call: with a headset the sound goes
 * to it (over SCO for a Bluetooth one), without one back to the speaker.
 */
class HeadsetReceiver(private val recorder: VideoRecorder) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val (headsetOn, bluetoothSco) = recorder.isHeadsetOn()
        recorder.setSpeakerphone(!headsetOn, headsetOn && bluetoothSco)
    }
}
