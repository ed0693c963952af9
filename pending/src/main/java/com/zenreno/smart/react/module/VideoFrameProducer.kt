/*
 * Relays remote video frames from remoteVideoIn to videoOut with timestamps rebased to the first
 * keyframe. The first loop blocks until a keyframe arrives, discarding earlier frames, sets that
 * frame's timestamp to 0, and records the session start time that unblocks the audio producers.
 * The second loop forwards only frames newer than the last one forwarded, converting their
 * millisecond offset to microseconds for the muxer, until emptyFrame arrives.
 */
package com.zenreno.smart.react.module

import android.util.Log

import logging.Logger

import reporting.LogReporter

class VideoFrameProducer(
    private val recorder: RRMediaRecorder,
    private val session: RRMediaRecorder.RecordSession,
) : () -> Unit {
    override fun invoke() {
        var offset = 0L
        var firstFrame = 0L

        while (session.recording && recorder.rtcClient != null) {
            val nextFrame = session.remoteVideoIn.take()
            // Non-key frames before the first keyframe are dropped.
            if (!nextFrame.keyframe) continue
            firstFrame = nextFrame.timestamp
            offset = nextFrame.timestamp
            nextFrame.timestamp = 0L
            Logger.d(RRMediaRecorder.TAG, "get video frame offset: ${offset}")
            // startTimeMillis turning non-zero is the signal the audio producers wait for.
            session.startTimeMillis = System.currentTimeMillis()
            try {
                session.videoOut.clear()
                session.videoOut.put(nextFrame)
            } catch (e: Exception) {}
            break
        }

        while (session.recording && recorder.rtcClient != null) {
            val nextFrame = session.remoteVideoIn.take()
            if (nextFrame == RRMediaRecorder.emptyFrame) {
                break
            } else if (nextFrame != null && nextFrame.timestamp > firstFrame) {
                firstFrame = nextFrame.timestamp
                Logger.d(
                    RRMediaRecorder.TAG,
                    "get video frame: ${nextFrame.timestamp - offset}"
                )
                try {
                    // Example: offset 5000 and frame 5083 give 83000 µs.
                    nextFrame.timestamp = (nextFrame.timestamp - offset) * 1000
                    session.videoOut.put(nextFrame)
                } catch (e: Exception) {
                    LogReporter.log(
                        Log.ERROR,
                        RRMediaRecorder.TAG,
                        "produceVideo",
                        e
                    )
                    continue
                }
            } else {
                continue
            }
        }
        session.videoOut.clear()
    }
}
