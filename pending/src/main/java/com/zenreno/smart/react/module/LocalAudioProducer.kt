/*
 * Feeds localAudioOut with 10 ms local audio frames restamped on a synthetic clock that starts at
 * 0 and advances 10 per frame. In realtime mode it relays frames from localAudioIn once the
 * session start time is set, using silence for frames that lack a timestamp or data. Otherwise it
 * produces silence frames paced to one every 10 ms. Each pts is also stored in session.ptsBase,
 * which RemoteAudioProducer uses to align the remote stream.
 */
package com.zenreno.smart.react.module

import android.os.SystemClock
import android.util.Log

import java.util.concurrent.TimeUnit

import logging.Logger

import reporting.LogReporter

import org.webrtc.AvFrameData

class LocalAudioProducer(
    private val recorder: RRMediaRecorder,
    private val session: RRMediaRecorder.RecordSession,
) : () -> Unit {
    override fun invoke() {
        val session = session
        session.localAudioOut.clear()

        var pts = 0L
        while (session.recording) {
            // Returns without the final clear once the client is gone.
            recorder.rtcClient ?: return
            val now = System.currentTimeMillis()
            val start = session.startTimeMillis
            val frame = if (!recorder.realtime) {
                AvFrameData(RRMediaRecorder.silence, false, 0, RRMediaRecorder.silence.size, 0, 0L)
            } else {
                // A null poll after the 100 ms timeout, or a frame arriving before startTimeMillis
                // is set, is skipped without advancing pts.
                val audioFrame = session.localAudioIn.poll(100L, TimeUnit.MILLISECONDS)
                if (audioFrame == RRMediaRecorder.emptyFrame) {
                    break
                } else if (audioFrame != null && start > 0L) {
                    if (audioFrame.timestamp > 0L && audioFrame.data.isNotEmpty()) {
                        audioFrame
                    } else {
                        AvFrameData(RRMediaRecorder.silence, false, 0, RRMediaRecorder.silence.size, 0, 0L)
                    }
                } else {
                    Logger.d(RRMediaRecorder.TAG, "get local audio frame, escape")
                    continue
                }
            }
            // pts counts frames, not wall time: the third frame gets 20 no matter when it arrived.
            frame.timestamp = pts
            session.ptsBase = pts
            pts += 10
            Logger.d(RRMediaRecorder.TAG, "get local audio frame: ${pts - 10}")
            try {
                session.localAudioOut.put(frame)
            } catch (e: Exception) {
                LogReporter.log(
                    Log.ERROR,
                    RRMediaRecorder.TAG,
                    "produceLocalAudio",
                    e
                )
            }
            // In silence mode the loop sleeps out the rest of 10 ms, so an iteration that takes 3
            // ms sleeps 7.
            val diff = System.currentTimeMillis() - now
            if (!recorder.realtime && diff < 10L) {
                SystemClock.sleep(10 - diff)
            }
        }
        session.localAudioOut.clear()
    }
}
