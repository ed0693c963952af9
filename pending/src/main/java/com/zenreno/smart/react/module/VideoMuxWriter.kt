/*
 * Adds the AVC video track to the session's muxer and meets AudioEncoder on session.lock, so the
 * muxer starts once both tracks exist. It then writes each videoOut frame as a sample until
 * emptyFrame arrives or recording stops. Afterwards it writes an end-of-stream sample, stops and
 * releases the muxer, and clears session.muxer, after which AudioEncoder's safe-call writes do
 * nothing.
 */
package com.zenreno.smart.react.module

import android.media.MediaCodec
import android.media.MediaFormat

import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

import logging.Logger

class VideoMuxWriter(
    private val recorder: RRMediaRecorder,
    private val session: RRMediaRecorder.RecordSession,
) : () -> Unit {
    override fun invoke() {
        val session = session

        // 640x480 at 12 fps, with the fixed SPS and PPS from the companion as codec-specific data,
        // since frames arrive already encoded and are written as they are.
        val videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 480)
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 12)
        videoFormat.setByteBuffer("csd-0", ByteBuffer.wrap(RRMediaRecorder.sps))
        videoFormat.setByteBuffer("csd-1", ByteBuffer.wrap(RRMediaRecorder.pps))

        // addTrack must come before muxer.start, which is why the count is raised only after it.
        val trackIndex = session.muxer!!.addTrack(videoFormat)

        session.startedTracks.incrementAndGet()
        synchronized(session.lock) { session.lock.notify() }
        // Waits at most five 1 s slices for the audio track; after that the muxer is started
        // anyway with video only.
        if (session.startedTracks.get() < 2) {
            synchronized(session.lock) {
                var xCount = 0
                while (session.recording &&
                    session.startedTracks.get() < 2 &&
                    xCount < 5
                ) {
                    try {
                        session.lock.wait(1000)
                    } catch (_: Exception) {
                    }
                    xCount++
                }
            }
        }
        if (session.startedTracks.get() < 2) {
            Logger.e(RRMediaRecorder.TAG, "audio not started")
        }

        if (!session.muxerStarted) {
            synchronized(session.lock) {
                if (!session.muxerStarted) {
                    session.muxerStarted = true
                    session.muxer!!.start()
                }
            }
        }

        var endPts = 0L
        while (session.recording) {
            // The 500 ms poll timeout lets the loop notice recording turning false even when no
            // frame arrives.
            val data = session.videoOut.poll(500, TimeUnit.MILLISECONDS) ?: continue
            if (data == RRMediaRecorder.emptyFrame) {
                break
            }

            Logger.d(
                RRMediaRecorder.TAG,
                "write video: ${data.size}Byte, key frame: ${data.keyframe}, time: ${data.timestamp}"
            )
            try {
                session.muxer?.writeSampleData(
                    trackIndex,
                    ByteBuffer.wrap(data.data),
                    MediaCodec.BufferInfo().also {
                        // Keyframe status becomes BUFFER_FLAG_KEY_FRAME; timestamps already arrive
                        // in µs from VideoFrameProducer.
                        it.flags = if (data.keyframe) {
                            MediaCodec.BUFFER_FLAG_KEY_FRAME
                        } else {
                            0
                        }
                        it.size = data.size
                        it.offset = 0
                        it.presentationTimeUs = data.timestamp
                    },
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // endPts keeps the last written timestamp for the end-of-stream sample.
            endPts = data.timestamp
        }

        // Stopping is skipped if the muxer never started; release runs in both cases.
        if (session.muxerStarted) {
            Logger.i(RRMediaRecorder.TAG, "write video: end")
            try {
                session.muxer?.writeSampleData(
                    trackIndex,
                    ByteBuffer.wrap(ByteArray(0)),
                    MediaCodec.BufferInfo().also {
                        it.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM
                        it.size = 0
                        it.presentationTimeUs = endPts + 83330
                    },
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Logger.i(RRMediaRecorder.TAG, "stop muxer")
            try {
                session.muxer?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            session.muxerStarted = false
        }
        session.muxer?.release()
        session.muxer = null
        session.videoOut.clear()
    }
}
