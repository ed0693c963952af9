/*
 * Encodes the session's local and remote audio queues into one AAC track of the session's muxer.
 * Each pass of the loop feeds one codec input buffer and then drains at most one output buffer.
 * Feeding skips stale frames, picks a local frame, a remote frame or a mix of both, and stamps it
 * with a millisecond pts. The first output-format change adds the audio track, raises
 * startedTracks and waits on session.lock for VideoMuxWriter, so the muxer starts only once both
 * tracks are added or the wait runs out. An emptyFrame on either audio queue ends the loop; the
 * finally block then stops and releases the codec and clears both queues.
 */
package com.zenreno.smart.react.module

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.SystemClock
import android.util.Log

import logging.Logger

import reporting.LogReporter

import org.webrtc.AvFrameData

/**
 * Runs as a thread body through invoke. recorder supplies the realtime flag, and session holds the
 * queues, muxer and lock it shares with the producers and VideoMuxWriter.
 */
class AudioEncoder(
    private val recorder: RRMediaRecorder,
    private val session: RRMediaRecorder.RecordSession,
) : () -> Unit {
    override fun invoke() {
        val session = session
        // 16 kHz mono matches the 320-byte 10 ms frames that downsample and mix return.
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 1)

        val encoder: MediaCodec
        // If no AAC encoder is found or creating it fails, the method returns without adding a
        // track. VideoMuxWriter's wait for a second track then runs out, and it starts the muxer
        // with video only.
        try {
            val list = MediaCodecList(MediaCodecList.REGULAR_CODECS)
            val name = list.findEncoderForFormat(format)
            encoder = MediaCodec.createByCodecName(name)
        } catch (e: Exception) {
            LogReporter.log(Log.ERROR, RRMediaRecorder.TAG, "no codec for aac", e)
            return
        }

        // Profile and bit rate are set only after the encoder lookup, so findEncoderForFormat sees
        // just the mime type, sample rate and channel count.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        format.setInteger(MediaFormat.KEY_BIT_RATE, 256_000)
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        encoder.start()
        try {

        var trackIndex = -1

        val info = MediaCodec.BufferInfo()

        // lastPts is the last encoded pts in ms: -1 means nothing has been encoded yet, and -2
        // flags that an input queue delivered emptyFrame. endPts is the last pts in µs written to
        // the muxer and keeps written samples strictly increasing.
        var lastPts = -1L
        var endPts = -1L
        while (session.recording) {
            /**
             * feed, 采样
             */
            val index = encoder.dequeueInputBuffer(-1) // Infinity
            if (index >= 0) {
                val inputBuffer = encoder.getInputBuffer(index)
                if (inputBuffer != null) {
                    var readyForEncode: Boolean

                    // Frames are only peeked here. A frame is removed later, once it is chosen for
                    // encoding, so a side that is ahead stays queued for the next pass.
                    val audioLeft = session.localAudioOut
                    val audioRemote = session.remoteAudioOut
                    var frame1: AvFrameData? = audioLeft.peek()
                    while (frame1 != null) {
                        if (frame1 == RRMediaRecorder.emptyFrame) {
                            Logger.i(RRMediaRecorder.TAG, "local audio quit")
                            lastPts = -2L
                            break
                        }
                        // Frames older than the last encoded pts are discarded. A frame equal to
                        // lastPts is kept, and if it is later picked alone it becomes an empty
                        // input.
                        if (frame1.timestamp < lastPts) {
                            audioLeft.poll()
                            frame1 = audioLeft.peek()
                        } else {
                            break
                        }
                    }
                    // This breaks the outer recording loop, not just the peek loop; the codec is
                    // then released in finally.
                    if (lastPts < -1L) break
                    var frame2: AvFrameData? = audioRemote.peek()
                    while (frame2 != null) {
                        if (frame2 == RRMediaRecorder.emptyFrame) {
                            Logger.i(RRMediaRecorder.TAG, "remote audio quit")
                            lastPts = -2L
                            break
                        }
                        if (frame2.timestamp < lastPts) {
                            audioRemote.poll()
                            frame2 = audioRemote.peek()
                        } else {
                            break
                        }
                    }
                    if (lastPts < -1L) break
                    // With no frame on either side, the input buffer is queued back empty (size 0,
                    // pts 0) so it returns to the codec, and the loop sleeps 5 ms.
                    if (frame1 == null && frame2 == null) {
                        Logger.d(RRMediaRecorder.TAG, "no audio")
                        encoder.queueInputBuffer(index, 0, 0, 0L, 0)
                        readyForEncode = false
                        SystemClock.sleep(5)
                    } else if (!recorder.realtime ||
                        (frame2 == null && audioLeft.size >= 10) ||
                        (frame1 == null && audioRemote.size >= 10) ||
                        (frame1 != null && frame2 != null)
                    ) {
                        readyForEncode = true
                    } else if (frame2 == null && audioLeft.size < 10) {
                        Logger.d(RRMediaRecorder.TAG, "no remote audio, waiting")
                        encoder.queueInputBuffer(index, 0, 0, 0L, 0)
                        readyForEncode = false
                        SystemClock.sleep(5)
                    } else if (frame1 == null && audioRemote.size < 10) {
                        Logger.d(RRMediaRecorder.TAG, "no local audio, waiting")
                        encoder.queueInputBuffer(index, 0, 0, 0L, 0)
                        readyForEncode = false
                        SystemClock.sleep(5)
                    } else {
                        readyForEncode = false
                    }

                    if (readyForEncode) {
                        // When both frames are present but more than 10 ms apart, only the earlier
                        // one is encoded and the later one stays queued. Example: local 120 and
                        // remote 100 gives 120 >= 110, so remote 100 is encoded alone; local 100
                        // and remote 105 are mixed at pts 100.
                        if (frame1 != null && frame2 != null) {
                            if (frame1.timestamp >= frame2.timestamp + 10) {
                                Logger.i(RRMediaRecorder.TAG, "local frame forward 10ms")
                                frame1 = null
                            } else if (frame1.timestamp + 10 < frame2.timestamp) {
                                Logger.i(RRMediaRecorder.TAG, "remote frame forward 10ms")
                                frame2 = null
                            }
                        }
                        if (frame1 != null) {
                            audioLeft.poll()
                        }
                        if (frame2 != null) {
                            audioRemote.poll()
                        }
                        // pts is in milliseconds and is multiplied by 1000 for the codec's
                        // microsecond timestamp.
                        var pts = 0L
                        try {
                            val data = if (frame2 == null) {
                                pts = frame1!!.timestamp
                                RRMediaRecorder.downsample(frame1.data)
                            } else if (frame1 == null) {
                                pts = frame2.timestamp
                                RRMediaRecorder.downsample(frame2.data)
                            } else {
                                pts = Math.min(frame1.timestamp, frame2.timestamp)
                                RRMediaRecorder.mix(frame1.data, frame2.data)
                            }
                            Logger.d(RRMediaRecorder.TAG, "encoded audio time: $pts")
                            // A pts not above lastPts is queued as an empty buffer, so timestamps
                            // fed to the codec keep rising; lastPts is still updated below.
                            if (pts > lastPts) {
                                inputBuffer.put(data!!)
                                encoder.queueInputBuffer(index, 0, data.size, pts * 1000, 0)
                            } else {
                                Logger.i(
                                    RRMediaRecorder.TAG,
                                    "pts min not valid, just insert empty"
                                )
                                encoder.queueInputBuffer(index, 0, 0, 0L, 0)
                            }
                            lastPts = pts
                        } catch (e: Exception) {
                            LogReporter.log(Log.ERROR, RRMediaRecorder.TAG, "queue audio", e)
                        }
                    }
                }
            }

            /**
             * drain, 编码
             */
            val output = encoder.dequeueOutputBuffer(info, 0L)
            // The format-change event comes before the first encoded sample, and its format
            // carries the codec-specific data that addTrack needs.
            if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                val newFormat = encoder.outputFormat
                trackIndex = session.muxer!!.addTrack(newFormat)

                session.startedTracks.incrementAndGet()
                // Notifying before waiting wakes VideoMuxWriter if it is already waiting for this
                // second track.
                synchronized(session.lock) {
                    session.lock.notify()
                }
                // Waits at most five times 1 s for the video track while recording. A timeout or a
                // swallowed interrupt each count as one try.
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
                    Logger.e(RRMediaRecorder.TAG, "video not started")
                }
                // The check is repeated under session.lock so only one of the two threads calls
                // muxer.start. MediaMuxer needs all tracks added before start.
                if (!session.muxerStarted) {
                    synchronized(session.lock) {
                        if (!session.muxerStarted) {
                            session.muxerStarted = true
                            session.muxer?.start()
                        }
                    }
                }
            } else {
                if (output >= 0) {
                    // Samples are written only while recording and after the muxer has started.
                    // Codec-config buffers are skipped because the track format already carries
                    // them, and any pts not above endPts is dropped to keep the track monotonic.
                    if (session.recording &&
                        session.muxerStarted &&
                        (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 &&
                        info.presentationTimeUs > endPts
                    ) {
                        val outputBuffer = encoder.getOutputBuffer(output)
                        endPts = info.presentationTimeUs
                        // trackIndex stays -1 until the format change, so any output before that
                        // is released without being written.
                        if (outputBuffer != null && trackIndex >= 0) {
                            Logger.d(
                                RRMediaRecorder.TAG,
                                "write audio: time: $endPts from encoded: $lastPts"
                            )
                            try {
                                session.muxer?.writeSampleData(trackIndex, outputBuffer, info)
                            } catch (e: Exception) {
                                LogReporter.log(Log.ERROR, RRMediaRecorder.TAG, "write audio", e)
                            }
                        }
                    }
                    // Every dequeued output buffer is released, written or not, so the codec can
                    // reuse it.
                    encoder.releaseOutputBuffer(output, false)
                }
            }
            // Negative output codes other than the format change, such as try-again-later from the
            // zero timeout, fall through to this sleep.
            SystemClock.sleep(5)
        }

        } finally {
            encoder.stop()
            encoder.release()
            session.localAudioOut.clear()
            session.remoteAudioOut.clear()
        }
    }
}
