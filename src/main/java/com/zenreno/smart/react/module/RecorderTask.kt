/*
 * Runs one stage of a recording pipeline, chosen by mode, on the thread that invokes it. Mode 1
 * turns remote video into rebased, microsecond-stamped frames in videoFrames. Modes 2 and 3 put
 * local and remote audio on a shared 10 ms grid in audioFrames and encodedFrames. Mode 0 mixes
 * those two queues into AAC and writes it to session.muxer, while other modes write videoFrames to
 * the muxer and then stop and release it. The two writing stages each add a track, raise
 * session.frameIndex under session.lock and wait for it to reach 2 before starting the muxer;
 * loops run while session.stopped is true and end on VideoRecorder.emptyFrame.
 */
package com.zenreno.smart.react.module

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.SystemClock
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import kotlin.math.min
import app.logging.Logger2
import com.zenreno.smart.utils.DimensionUtils
import org.webrtc.AvFrameData

/**
 * Implements () -> Unit so an instance can be passed wherever a Kotlin function is run; recorder
 * and session supply the queues, flags and muxer that all stages share.
 */
internal class RecorderTask(
    private val recorder: VideoRecorder,
    private val session: RecordingSession,
    private val mode: Int
) : () -> Unit {
    /**
     * Each branch blocks on queue reads or sleeps until its loop ends, so one call runs a whole
     * stage on the calling thread.
     */
    override fun invoke() { when (mode) {
        1 -> {
            // video produce
            var offset: Long = 0
            // keyTime is the newest raw timestamp accepted so far, and offset is the raw timestamp
            // of the first keyframe, which becomes time zero for the recording.
            var keyTime: Long = 0
            var data: AvFrameData? =
                null
            // First loop drops every frame until a keyframe arrives, so videoFrames begins with a
            // keyframe; take() blocks with no timeout.
            while (session.stopped && recorder.rtcHolder != null) {
                data = session.remoteVideoQueue.take()
                if (data.keyframe) {
                    if (!session.muxerStarted) {
                        // Until session.muxerStarted is true, frames go to
                        // VideoRecorder.extractSpsPps; the video-writing stage waits on that flag
                        // before it builds its track format.
                        VideoRecorder.extractSpsPps(
                            session,
                            data
                        )
                    }
                    // keyTime and offset both take the keyframe's raw time, so later frames must
                    // be strictly newer and are measured from it.
                    keyTime = data.timestamp
                    offset = data.timestamp
                    data.timestamp = 0
                    Logger2.debug("VideoRecorder", "get video frame offset: $offset")
                    // A non-zero session.startTime lets mode 3 accept remote audio and lets mode 2
                    // take local frames, so audio is held back until video has a keyframe.
                    session.startTime = System.currentTimeMillis()
                    try {
                        // Clearing first leaves the keyframe at the head of videoFrames for the
                        // writer.
                        session.videoFrames.clear()
                        session.videoFrames.put(data)
                        val width = data.width
                        val height = data.height
                        Logger2.verbose("VideoRecorder", "First KeyFrame: $width x $height")
                        // Only positive sizes replace session.width and session.height, which the
                        // writer uses for the AVC track format.
                        if (width > 0 && height > 0) {
                            session.width = width
                            session.height = height
                        }
                    } catch (ignore: Exception) {
                    }
                    // Leaves the keyframe search; the next loop handles everything after it.
                    break
                }
            }
            while (session.stopped && recorder.rtcHolder != null) {
                data = session.remoteVideoQueue.take()
                // The sentinel frame ends video production.
                if (data == VideoRecorder.emptyFrame) {
                    break
                }
                if (!session.muxerStarted) {
                    VideoRecorder.extractSpsPps(
                        session,
                        data
                    )
                }
                if (data != null) {
                    // Only strictly increasing timestamps are kept, so duplicate or older frames
                    // are dropped silently.
                    if (data.timestamp > keyTime) {
                        keyTime = data.timestamp
                        Logger2.debug(
                            "VideoRecorder",
                            "get video frame: " + (data.timestamp - offset)
                        )
                        try {
                            // Rebases to the keyframe and scales by 1000 into the microseconds the
                            // muxer's presentationTimeUs expects; with offset 5000 and timestamp
                            // 5040 the stored value is 40000.
                            data.timestamp = 1000 * (data.timestamp - offset)
                            session.videoFrames.put(data)
                        } catch (e: Exception) {
                            Logger2.error(
                                "VideoRecorder",
                                "produceVideo",
                                e
                            )
                        }
                    }
                }
            }
            // Cleared on exit so a later session does not see leftover frames.
            session.videoFrames.clear()
        }

        2 -> {
            // audio local

            val tenFrameBuffer = VideoRecorder.audioBuffer
            // While not recording, each pass builds a filler frame from VideoRecorder.audioBuffer
            // rather than reading the queue.
            var audioFrame: AvFrameData?
            session.audioFrames.clear()
            // ptsMs ignores source timestamps: the nth frame put is stamped 10 * n, so stamps run
            // 0, 10, 20 and so on.
            var ptsMs: Long = 0
            val ptsInc: Long = 10

            while (session.stopped) {
                // Returns without clearing audioFrames, unlike the normal exit.
                if (recorder.rtcHolder == null) {
                    return
                }
                val startTime = System.currentTimeMillis()
                // Read once per pass, so a keyframe that arrives mid-pass takes effect on the next
                // pass.
                val currentStartTime = session.startTime

                audioFrame = if (!recorder.recording) {
                    AvFrameData(tenFrameBuffer, false, 0, 0, 0, 320, 0, 0L)
                } else {
                    // The 100 ms timeout lets the loop recheck session.stopped and rtcHolder when
                    // no audio arrives.
                    val frame = session.localAudioQueue.poll(100, TimeUnit.MILLISECONDS)
                    if (frame == VideoRecorder.emptyFrame) {
                        break
                    }

                    // Frames that arrive before the first video keyframe are discarded and do not
                    // advance ptsMs.
                    if (frame == null || currentStartTime <= 0) {
                        Logger2.debug("VideoRecorder", "get local audio frame, escape")
                        continue
                    }
                    // A frame with no timestamp or no data is swapped for filler but still takes a
                    // 10 ms slot, keeping the grid continuous.
                    if (frame.timestamp <= 0 || frame.data.size == 0) {
                        AvFrameData(tenFrameBuffer, false, 0, 0, 0, 320, 0, 0L)
                    } else {
                        frame
                    }
                }

                var pts = ptsMs
                // lastFrameTime publishes the newest local stamp; mode 3 aligns remote audio to
                // it.
                audioFrame.timestamp = pts
                session.lastFrameTime = pts

                pts += ptsInc
                ptsMs = pts
                Logger2.debug("VideoRecorder", "get local audio frame: ${audioFrame.timestamp}")
                try {
                    session.audioFrames.put(audioFrame)
                } catch (e: Exception) {
                    Logger2.error("VideoRecorder", "produceLocalAudio", e)
                }

                // Sleeping the rest of the 10 ms only when not recording keeps filler frames at
                // real-time pace; e.g. a 3 ms pass sleeps 7 ms. While recording, the queue sets
                // the pace.
                val costTs = System.currentTimeMillis() - startTime
                if (!recorder.recording && costTs < ptsInc) {
                    SystemClock.sleep(ptsInc.toInt() - costTs)
                }
            }

            session.audioFrames.clear()
        }

        3 -> {
            // audio remote

            session.encodedFrames.clear()
            // dropFrameTime holds the last accepted raw remote timestamp; startTime is this
            // stage's own wall-clock origin, separate from session.startTime.
            var dropFrameTime: Long = 0
            val startTime = System.currentTimeMillis()

            // ptsOffset of 0 means not yet aligned; it is reset while not recording or while
            // session.startTime is 0, forcing a fresh alignment.
            var ptsOffset: Long = 0
            while (session.stopped) {
                if (recorder.rtcHolder == null) {
                    return
                }
                if (!recorder.recording) {
                    ptsOffset = 0
                    SystemClock.sleep(5)
                    continue
                }

                // Resetting before the poll means the first frame after video starts computes a
                // new offset.
                if (session.startTime == 0L) {
                    ptsOffset = 0
                }

                val audioFrame = session.remoteAudioQueue.poll(100, TimeUnit.MILLISECONDS)
                if (audioFrame == VideoRecorder.emptyFrame) {
                    break
                }
                // Frames polled before the first video keyframe are thrown away after a 2 ms
                // pause.
                if (session.startTime == 0L) {
                    SystemClock.sleep(2)
                    continue
                }
                if (audioFrame == null || audioFrame.size == 0) {
                    continue
                }

                if (audioFrame.timestamp == 0L) {
                    continue
                }

                // 同步后的第一帧：以本地音频时间对齐远程音频时间戳
                if (ptsOffset == 0L) {
                    Logger2.debug("VideoRecorder", "set pts: " + session.lastFrameTime)
                    // Maps this remote frame onto the latest local stamp; remote 90020 with
                    // lastFrameTime 400 gives offset 89620, so it lands at 400. An offset that
                    // comes out exactly 0 is recomputed on the next frame.
                    ptsOffset = audioFrame.timestamp - session.lastFrameTime
                }

                // Raw timestamps must strictly increase; repeats and late frames are dropped
                // before they touch the offset.
                if (audioFrame.timestamp <= dropFrameTime) {
                    Logger2.debug(
                        "VideoRecorder",
                        "drop remote audio frame, delta: ${(audioFrame.timestamp - dropFrameTime)}"
                    )
                    continue
                }
                dropFrameTime = audioFrame.timestamp
                // The offset is applied to the raw time, and rounding uses the shifted value.
                var ts = audioFrame.timestamp - ptsOffset

                val needAdjust = 10
                // Integer division rounds to the nearest multiple of 10: 1234 becomes 1230 and
                // 1235 becomes 1240, matching the local 10 ms grid so mode 0 can pair frames.
                ts = ((ts + needAdjust / 2) / needAdjust) * needAdjust
                audioFrame.timestamp = ts

                // 最小 100ms  超出则重新同步
                val remoteDelay = ts - System.currentTimeMillis() + startTime
                if (remoteDelay > 100) {
                    ptsOffset += needAdjust
                    Logger2.debug(
                        "VideoRecorder",
                        "drop remote audio frame: $remoteDelay"
                    )
                    continue
                }

                Logger2.debug("VideoRecorder", "get remote audio frame: ${audioFrame.timestamp}")
                try {
                    // Only frames that pass every check reach encodedFrames.
                    session.encodedFrames.put(audioFrame)
                } catch (e: Exception) {
                    Logger2.error("VideoRecorder", "produceRemoteAudio", e)
                }
            }

            session.encodedFrames.clear()
        }

        0 -> {

            // AAC encoder input is 16 kHz mono PCM.
            val mediaFormat =
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 1)
            val audioCodec: MediaCodec
            try {
                // Any failure to find or create an encoder ends this stage without an audio track;
                // the video writer then waits out its five one-second waits and starts the muxer
                // alone.
                val mediaList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
                val codecName = mediaList.findEncoderForFormat(mediaFormat)
                audioCodec = MediaCodec.createByCodecName(codecName)
            } catch (e: Exception) {
                Logger2.error("VideoRecorder", "no codec for aac", e)
                return@invoke
            }

            // Profile and bit rate are set after the encoder is chosen, so they affect configure
            // but not the choice; the bit rate is 16 * 16000 = 256000 bit/s.
            mediaFormat.setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC
            )
            // 比特率建议为 (音频采样率 * 音频采样精度 * 通道数) 或者更大
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 16 * 16000)

            audioCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            audioCodec.start()

            val bufferInfo = MediaCodec.BufferInfo()

            // The two queue variables are reread each pass and hold no state between passes.
            var localData: AvFrameData?
            var remoteData: AvFrameData?
            var localFrame: LinkedBlockingDeque<AvFrameData>
            var remoteFrame: LinkedBlockingDeque<AvFrameData>
            // audioTrack stays -1 until the output format arrives, and no audio is written before
            // then.
            var audioTrack = -1
            // presentationTimeUs is the last written output time; starting at -1 lets the first
            // sample through.
            var presentationTimeUs: Long = -1
            // handledTime is the millisecond stamp of the last frame given to the encoder; -1
            // means none, and -2 marks that a sentinel was seen.
            var handledTime = -1L
            try { run {
                while (session.stopped) {
                    // A timeout of -1 blocks until the encoder frees an input buffer.
                    val inputIndex = audioCodec.dequeueInputBuffer(-1)
                    if (inputIndex >= 0) {
                        val mAudioBuffer = audioCodec.getInputBuffer(inputIndex)
                        if (mAudioBuffer != null) {

                            localFrame = session.audioFrames
                            remoteFrame = session.encodedFrames
                            val emptyAudio = VideoRecorder.audioBuffer


                            // Local frames stamped earlier than handledTime are discarded, so the
                            // head is the oldest frame not yet behind the encoded timeline.
                            localData = localFrame.peek()
                            while (localData != null) {
                                if (localData == VideoRecorder.emptyFrame) {
                                    Logger2.info(
                                        "VideoRecorder", "local audio quit"
                                    )
                                    handledTime = -2
                                    break
                                }
                                if (localData.timestamp >= handledTime) {
                                    break
                                }

                                localFrame.poll()
                                localData = localFrame.peek()
                            }

                            // A sentinel in either queue leaves the main loop, and the finally
                            // block stops the encoder.
                            if (localData == VideoRecorder.emptyFrame) {
                                break
                            }
                            // Remote frames get the same stale-frame pruning against handledTime.
                            remoteData = remoteFrame.peek()
                            while (remoteData != null) {
                                if (remoteData == VideoRecorder.emptyFrame) {
                                    Logger2.info(
                                        "VideoRecorder", "remote audio quit"
                                    )
                                    handledTime = -2
                                    break
                                }
                                if (remoteData.timestamp >= handledTime) {
                                    break
                                }

                                remoteFrame.poll()
                                remoteData = remoteFrame.peek()
                            }

                            if (remoteData == VideoRecorder.emptyFrame) {
                                break
                            }

                            // return@run skips the rest of this pass's mixing, but every early
                            // return first queues a zero-length input so the held buffer goes back
                            // to the encoder.
                            run {
                                // With both queues empty an empty input is queued and the loop
                                // sleeps 5 ms.
                                if (localData == null && remoteData == null) {
                                    Logger2.debug("VideoRecorder", "no audio")
                                    audioCodec.queueInputBuffer(
                                        inputIndex,
                                        0, 0, 0, 0
                                    )
                                    SystemClock.sleep(5)
                                    return@run
                                }

                                // While recording, a missing side is waited for until the other
                                // side holds 10 or more frames; with local frames 10 ms apart that
                                // is about 100 ms of backlog, after which the present side is
                                // encoded alone.
                                if (recorder.recording && (remoteData == null || localData == null)) {
                                    // 有一个为null， 开始阶段 先对齐
                                    if (remoteData == null && localFrame.size < 10) {
                                        // 远程音频可能先到， 等待
                                        Logger2.debug(
                                            "VideoRecorder",
                                            "no remote audio, waiting"
                                        )
                                        audioCodec.queueInputBuffer(
                                            inputIndex,
                                            0, 0, 0, 0
                                        )
                                        SystemClock.sleep(5)
                                        return@run
                                    }

                                    if (localData == null && remoteFrame.size < 10) {
                                        // 本地音频可能先到， 等待
                                        Logger2.debug(
                                            "VideoRecorder",
                                            "no local audio, waiting"
                                        )
                                        audioCodec.queueInputBuffer(
                                            inputIndex,
                                            0, 0, 0, 0
                                        )
                                        SystemClock.sleep(5)
                                        return@run
                                    }
                                }

                                // Pairing rule: local at least 10 ms ahead of remote holds local
                                // back, and remote more than 10 ms ahead holds remote back. Local
                                // 500 with remote 490 holds local; remote 510 mixes both; remote
                                // 511 holds remote.
                                if (localData != null && remoteData != null) {
                                    // Setting a side to null keeps its frame in the queue, because
                                    // only non-null sides are polled next.
                                    if (localData!!.timestamp >= remoteData!!.timestamp + 10) {
                                        Logger2.info(
                                            "VideoRecorder", "local frame forward 10ms"
                                        )
                                        localData = null
                                    } else if (localData!!.timestamp + 10 < remoteData!!.timestamp) {
                                        Logger2.info(
                                            "VideoRecorder", "remote frame forward 10ms"
                                        )
                                        remoteData = null
                                    }
                                }

                                try {
                                    if (localData != null) {
                                        localFrame.poll()
                                    }
                                    if (remoteData != null) {
                                        remoteFrame.poll()
                                    }

                                    var bytes: ByteArray
                                    val frameTime: Long
                                    // One side present is normalized alone; both present are mixed
                                    // and take the earlier of the two stamps.
                                    if (remoteData == null) {
                                        bytes = DimensionUtils.normalizePcm(localData!!.data)
                                        frameTime = localData!!.timestamp
                                    } else if (localData == null) {
                                        bytes = DimensionUtils.normalizePcm(remoteData!!.data)
                                        frameTime = remoteData!!.timestamp
                                    } else {
                                        bytes = DimensionUtils.mixPcm(localData!!.data, remoteData!!.data)
                                        frameTime = min(
                                            localData!!.timestamp,
                                            remoteData!!.timestamp
                                        )
                                    }
                                    Logger2.debug(
                                        "VideoRecorder", "encoded audio time: $frameTime"
                                    )

                                    // Only stamps strictly after handledTime are queued, at
                                    // frameTime * 1000 µs; anything else becomes an empty input so
                                    // output time never goes backward.
                                    if (frameTime > handledTime) {
                                        mAudioBuffer.put(bytes)
                                        // 传入编码器
                                        audioCodec.queueInputBuffer(
                                            inputIndex,
                                            0,
                                            bytes.size,
                                            frameTime * 1000,
                                            0
                                        )
                                    } else {
                                        Logger2.info(
                                            "VideoRecorder",
                                            "pts min not valid, just insert empty"
                                        )
                                        audioCodec.queueInputBuffer(
                                            inputIndex,
                                            0,
                                            0,
                                            0,
                                            0
                                        )
                                    }

                                    // handledTime advances even when an empty input was queued,
                                    // and later pruning drops frames older than this value.
                                    handledTime = frameTime
                                } catch (e: Exception) {
                                    Logger2.error("VideoRecorder", "queue audio", e)
                                }
                            }


                            if (handledTime < -1) {
                                break
                            }
                        }
                    }
                    // A zero timeout returns at once, so at most one output buffer is drained per
                    // pass.
                    var index = audioCodec.dequeueOutputBuffer(
                        bufferInfo,
                        0
                    )

                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        val format = audioCodec.outputFormat
                        Logger2.info("VideoRecorder", "handleAudioFormat")

                        // The audio track is added once the encoder reports its real format, which
                        // is the format the muxer needs.
                        audioTrack = session.muxer!!.addTrack(format)

                        // frameIndex counts added tracks; reaching 2 means both audio and video
                        // tracks exist.
                        session.frameIndex.incrementAndGet()
                        synchronized(session.lock) {
                            (session.lock as Object).notifyAll()
                        }
                        // Waits at most five one-second waits for the video track; wait releases
                        // the lock so the video stage can add its track.
                        if (session.frameIndex.get() < 2) {
                            synchronized(session.lock) {
                                var i = 0
                                while (session.stopped && session.frameIndex.get() < 2 && i < 5) {
                                    try {
                                        (session.lock as Object).wait(1000)
                                    } catch (ignore: Exception) {
                                    }
                                    ++i
                                }
                            }
                        }

                        // After the wait the muxer is started even with one track.
                        if (session.frameIndex.get() < 2) {
                            Logger2.warn(
                                "VideoRecorder", "video not started"
                            )
                        }

                        // Checked again under the lock so only whichever stage gets there first
                        // calls start.
                        if (!session.started) {
                            synchronized(session.lock) {
                                if (!session.started) {
                                    session.started = true
                                    // 启动MediaMuxer
                                    session.muxer?.start()
                                    Logger2.info(
                                        "VideoRecorder",
                                        "handleAudioFormat info.muxer.start()"
                                    )
                                }
                            }
                        }

                    } else if (index >= 0) {

                        // Samples are written only after the muxer starts, never as codec-config
                        // buffers, and only with a strictly rising time; config data reaches the
                        // muxer through the format given to addTrack.
                        if (session.stopped && session.started
                            && (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0
                            && bufferInfo.presentationTimeUs > presentationTimeUs
                        ) {
                            val buffer = audioCodec.getOutputBuffer(index)
                            presentationTimeUs = bufferInfo.presentationTimeUs
                            // 写入音频编码数据
                            if (buffer != null && audioTrack != -1) {
                                Logger2.debug(
                                    "VideoRecorder",
                                    "write audio: time: $presentationTimeUs from encoded: $handledTime"
                                )

                                try {
                                    session.muxer?.writeSampleData(audioTrack, buffer, bufferInfo)
                                } catch (e: Exception) {
                                    Logger2.error("VideoRecorder", "write audio", e)
                                }
                            }
                        }

                        // Every dequeued output buffer is released, written or not, so the encoder
                        // can reuse it.
                        audioCodec.releaseOutputBuffer(index, false)
                    }

                    // The 5 ms sleep per pass bounds how fast this loop spins when queues are
                    // idle.
                    SystemClock.sleep(5)
                }
            } } finally {

            // Runs on normal exit, sentinel exit or exception, so the encoder is always stopped
            // and released and both audio queues cleared.
            audioCodec.stop()
            audioCodec.release()

            session.audioFrames.clear()
            session.encodedFrames.clear()
            }
        }

        else -> {
            // videoTrack stays -1 unless a track is added in the wait loop below.
            var videoTrack = -1
            if (session.frameIndex.get() < 2) {
                // Holds session.lock for the whole wait; each wait(1000) releases it so the audio
                // stage can add its track and notify.
                synchronized(session.lock) {
                    var i = 0
                    videoTrack = -1
                    while (session.stopped && session.frameIndex.get() < 2 && i < 5) {
                        Logger2.info(
                            "VideoRecorder", ("consumeVideo videoTrack: $videoTrack ,"
                                    + "info hasSpsPpsData: " + session.muxerStarted)
                        )

                        // 开启第二个(有Sps/Pps)后创建
                        if (videoTrack == -1 && session.muxerStarted) {
                            // The track can only be built once session.muxerStarted is set, since
                            // its format needs session.width, session.height and the two
                            // codec-specific buffers.
                            val mediaFormat = MediaFormat.createVideoFormat(
                                MediaFormat.MIMETYPE_VIDEO_AVC,
                                session.width, session.height
                            )
                            // A fixed frame rate of 12 is declared in the format; sample times
                            // come from the frame timestamps.
                            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 12)
                            // csd-0 and csd-1 come from session.audioBuffer and
                            // session.videoBuffer as stored in the session.
                            mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(session.audioBuffer))
                            mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(session.videoBuffer))
                            videoTrack = session.muxer!!.addTrack(mediaFormat)

                            // Raising frameIndex and notifying wakes an audio stage waiting for
                            // the second track.
                            session.frameIndex.incrementAndGet()
                            (session.lock as Object).notifyAll()
                        }

                        try {
                            (session.lock as Object).wait(1000)
                        } catch (ignore: Exception) {
                        }
                        ++i
                    }
                }
            }

            // After five waits the stage goes on even if the audio track never arrived.
            if (session.frameIndex.get() < 2) {
                Logger2.warn(
                    "VideoRecorder", "audio not started"
                )
            }

            // Same double-checked start as the audio stage, so the muxer starts exactly once.
            if (!session.started) {
                synchronized(session.lock) {
                    if (!session.started) {
                        session.started = true
                        session.muxer!!.start()
                        Logger2.info("VideoRecorder", "consumeVideo info.muxer started")
                    }
                }
            }

            var data2: AvFrameData?
            val info = MediaCodec.BufferInfo()
            // videoTime, lastTime and interval track the spacing of the last two frames, which
            // sets the end-of-stream time.
            var videoTime: Long = 0
            var lastTime: Long = 0
            var interval: Long = 0

            while (session.stopped) {
                // A 500 ms timeout lets the loop recheck session.stopped when no video comes in.
                data2 = session.videoFrames.poll(500, TimeUnit.MILLISECONDS)
                if (data2 == null) {
                    continue
                }
                if (data2 == VideoRecorder.emptyFrame) {
                    break
                }
                val videoDataSize = data2.size
                val isVideoKeyFrame = data2.keyframe

                Logger2.debug(
                    "VideoRecorder", "write video: " + videoDataSize + "Byte"
                            + ", key frame: " + isVideoKeyFrame + ", time: " + data2.timestamp
                )
                try {
                    session.muxer?.writeSampleData(
                        videoTrack, ByteBuffer.wrap(data2.data),
                        info.apply {
                            // Only keyframes carry BUFFER_FLAG_KEY_FRAME, which the muxer uses to
                            // mark sync samples.
                            flags = if (data2.keyframe) {
                                MediaCodec.BUFFER_FLAG_KEY_FRAME
                            } else {
                                0
                            }

                            size = data2.size
                            offset = 0
                            // Timestamps already hold rebased microseconds from mode 1, so they
                            // are passed through unchanged.
                            presentationTimeUs = data2.timestamp
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // With frames at 1,916,000 and 2,000,000 µs, interval ends as 84,000.
                videoTime = data2.timestamp
                interval = videoTime - lastTime
                lastTime = videoTime
            }

            // 停止编码
            if (session.started) {
                // The end-of-stream sample sits one interval past the last frame, e.g. 2,000,000 +
                // 84,000 = 2,084,000 µs.
                Logger2.info("VideoRecorder", "write video: end timeInterval: $interval")
                try {
                    session.muxer?.writeSampleData(
                        videoTrack,
                        ByteBuffer.wrap(ByteArray(0)),
                        info.apply {
                            flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM
                            size = 0
                            presentationTimeUs = videoTime + interval
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Logger2.info("VideoRecorder", "stop muxer")

                try {
                    // Stopping is tried separately so a failed end-of-stream write does not skip
                    // it.
                    session.muxer?.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Resetting started lets a new muxer be started by a later session.
                session.started = false
            }
            // The muxer is released and cleared by this stage whether or not it was started, so
            // this stage ends the muxer's life.
            try {
                session.muxer?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            session.muxer = null
            session.videoFrames.clear()

        }
    } }
}
