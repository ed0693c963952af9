/*
 * Moves remote audio frames from remoteAudioIn to remoteAudioOut, rebasing their remote timestamps
 * onto the local pts clock. The first valid frame after the session starts sets ptsOffset to its
 * timestamp minus session.ptsBase, lining it up with the current local frame. Later frames are
 * dropped if they are not newer than the last one seen, then rounded to 10 ms. They are also
 * dropped if they run more than 100 ms ahead of the time elapsed since this producer started.
 */
package com.zenreno.smart.react.module

import android.os.SystemClock
import android.util.Log

import java.util.concurrent.TimeUnit

import logging.Logger

import reporting.LogReporter

class RemoteAudioProducer(
    private val recorder: RRMediaRecorder,
    private val session: RRMediaRecorder.RecordSession,
) : () -> Unit {
    override fun invoke() {
        val session = session
        session.remoteAudioOut.clear()
        val offset = System.currentTimeMillis()
        var ptsOffset = 0L
        var ptsRemote = 0L
        while (session.recording) {
            recorder.rtcClient ?: return
            // Outside realtime mode remote audio is ignored and the offset is reset, so it is
            // worked out again when realtime resumes.
            if (!recorder.realtime) {
                SystemClock.sleep(5)
                ptsOffset = 0L
                continue
            }
            val start = session.startTimeMillis
            if (start == 0L) {
                ptsOffset = 0L
            }
            val frame = session.remoteAudioIn.poll(100L, TimeUnit.MILLISECONDS)
            if (frame == RRMediaRecorder.emptyFrame) {
                break
            }
            if (session.startTimeMillis == 0L) {
                SystemClock.sleep(2L)
                continue
            }
            if (frame != null && frame.size != 0 && frame.timestamp != 0L) {
                if (ptsOffset == 0L) {
                    Logger.d(RRMediaRecorder.TAG, "set pts: ${session.ptsBase}")
                    ptsOffset = frame.timestamp - session.ptsBase
                }

                // The comparison uses the raw remote timestamp, recorded here before the rewrite
                // below.
                if (frame.timestamp <= ptsRemote) {
                    Logger.d(
                        RRMediaRecorder.TAG,
                        "drop remote audio frame, delta: ${frame.timestamp - ptsRemote}"
                    )
                    continue
                } else {
                    ptsRemote = frame.timestamp
                }

                frame.timestamp -= ptsOffset
                // Rounds to the nearest multiple of 10: 1234 becomes 1230 and 1235 becomes 1240.
                frame.timestamp = ((frame.timestamp + 5) / 10) * 10
                // Measures how far the frame's pts runs ahead of the wall time since start. Above
                // 100 ms the frame is dropped and ptsOffset grows by 10, pulling later frames 10
                // ms earlier.
                val diff = frame.timestamp - System.currentTimeMillis() + offset
                if (diff > 100L) {
                    ptsOffset += 10L
                    Logger.d(RRMediaRecorder.TAG, "drop remote audio frame: ${diff}")
                    continue
                }

                Logger.d(RRMediaRecorder.TAG, "get remote audio frame: ${frame.timestamp}")
                try {
                    session.remoteAudioOut.put(frame)
                } catch (e: Exception) {
                    LogReporter.log(
                        Log.ERROR,
                        RRMediaRecorder.TAG,
                        "produceRemoteAudio",
                        e
                    )
                }
            }
        }
        session.remoteAudioOut.clear()
    }
}
