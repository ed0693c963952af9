/*
 * Holds the recording state and the shared audio helpers used by the recorder threads.
 * RecordSession carries the queues that connect producers to AudioEncoder and VideoMuxWriter, plus
 * the muxer and the lock they use to start it together. The companion turns 16-bit little-endian
 * PCM frames of several sizes into 320-byte 16 kHz mono frames, alone or mixed, and defines the
 * emptyFrame end marker. stopRecord ends a session by clearing each queue and posting emptyFrame
 * into it, and the headset receiver switches the speakerphone as headsets come and go.
 */
package com.zenreno.smart.react.module

import android.annotation.SuppressLint
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build

import com.zenreno.homesec.RtcClient

import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger

import compat.ContextHelper

import logging.Logger

import org.webrtc.AvFrameData

class RRMediaRecorder(
    val videoModule: RRVideoModule,
    client: RtcClient?
) {
    companion object {
        /**
         * Reads range consecutive signed 16-bit little-endian samples starting at byte i and folds
         * them into two. Ranges 2 to 6 average one half each; any other range yields (0, 0). The
         * low byte is masked and the high byte keeps its sign, so the bytes 0x00, 0xFF read as
         * -256.
         */
        fun readSamplePair(wave: ByteArray, i: Int, range: Int): Pair<Int, Int> {
            val sample0 = (wave[i].toInt() and 0xff) or
                    (wave[i + 1].toInt() shl 8)
            val sample1 = (wave[i + 2].toInt() and 0xff) or
                    (wave[i + 3].toInt() shl 8)
            if (range <= 2) {
                return Pair(sample0, sample1)
            }
            val sample2 = (wave[i + 4].toInt() and 0xff) or
                    (wave[i + 5].toInt() shl 8)
            if (range == 3) {
                // Range 3 shares the middle sample between both outputs; range 5 likewise shares
                // sample2.
                return Pair((sample0 + sample1) / 2, (sample1 + sample2) / 2)
            }
            val sample3 = (wave[i + 6].toInt() and 0xff) or
                    (wave[i + 7].toInt() shl 8)
            if (range == 4) {
                return Pair((sample0 + sample1) / 2, (sample2 + sample3) / 2)
            }
            val sample4 = (wave[i + 8].toInt() and 0xff) or
                    (wave[i + 9].toInt() shl 8)
            if (range == 5) {
                return Pair((sample0 + sample1 + sample2) / 3,
                    (sample2 + sample3 + sample4) / 3)
            }
            val sample5 = (wave[i + 10].toInt() and 0xff) or
                    (wave[i + 11].toInt() shl 8)
            if (range == 6) {
                return Pair((sample0 + sample1 + sample2) / 3,
                    (sample3 + sample4 + sample5) / 3)
            }
            return Pair(0, 0)
        }

        /**
         * 320 zero bytes: one 10 ms frame of 16 kHz mono 16-bit audio, the same size that
         * downsample and mix return.
         */
        val silence = ByteArray(320)

        const val TAG = "VideoRecorder"

        /**
         * End-of-stream marker. Consumers compare incoming frames against it with == and stop when
         * it arrives.
         */
        val emptyFrame = AvFrameData(null, false, 0, 0, 0, 0)

        /**
         * Mixes two 10 ms frames into one 320-byte frame. Input size / 160 gives the range: 320
         * bytes is 2 (samples kept as is), 480 is 3, 640 is 4 and 960 is 6. Each of the 80 steps
         * sums the folded samples of both sources and clamps to the short range, so 30000 + 10000
         * becomes 32767.
         */
        fun mix(src1: ByteArray, src2: ByteArray): ByteArray {
            // Sizes outside the expected set are only logged; the loop still runs with the
            // computed range.
            if (src1.size % 160 != 0 || src1.size > 960 || src1.size < 320) {
                Logger.e(TAG, "illegal src1 size: ${src1.size}")
            }
            if (src2.size % 160 != 0 || src2.size > 960 || src2.size < 320) {
                Logger.e(TAG, "illegal src2 size: ${src2.size}")
            }
            val range1 =src1.size / 160
            val range2 =src2.size / 160
            val dst = ByteArray(320)
            // Step j reads from byte j * range * 2 and writes output bytes 4j to 4j + 3. For a
            // 960-byte source, j = 1 reads bytes 12 to 23.
            for (j in 0 until 80) {
                val sp1 = readSamplePair(src1, j * range1 * 2, range1)
                val sp2 = readSamplePair(src2, j * range2 * 2, range2)
                var sample0 = sp1.first + sp2.first
                var sample1 = sp1.second + sp2.second

                if (sample0 < Short.MIN_VALUE) sample0 = Short.MIN_VALUE.toInt()
                if (sample0 > Short.MAX_VALUE) sample0 = Short.MAX_VALUE.toInt()
                if (sample1 < Short.MIN_VALUE) sample1 = Short.MIN_VALUE.toInt()
                if (sample1 > Short.MAX_VALUE) sample1 = Short.MAX_VALUE.toInt()

                // Samples are written back little-endian, low byte first.
                dst[j * 4] = (sample0 and 0xff).toByte()
                dst[j * 4 + 1] = ((sample0 shr 8) and 0xff).toByte()
                dst[j * 4 + 2] = (sample1 and 0xff).toByte()
                dst[j * 4 + 3] = ((sample1 shr 8) and 0xff).toByte()
            }
            return dst
        }

        /**
         * resample a 10 ms frame to 16000
         */
        fun downsample(src: ByteArray): ByteArray {
            if (src.size % 160 != 0 || src.size > 960 || src.size < 320) {
                Logger.e(TAG, "illegal src size: ${src.size}")
            }
            // Uses the same range rule and output layout as mix, with no second source to add.
            val range1 = src.size / 160
            val dst = ByteArray(320)
            for (j in 0 until 80) {
                val sp1 = readSamplePair(src, j * range1 * 2, range1)
                var sample0 = sp1.first
                var sample1 = sp1.second

                if (sample0 < Short.MIN_VALUE) sample0 = Short.MIN_VALUE.toInt()
                if (sample0 > Short.MAX_VALUE) sample0 = Short.MAX_VALUE.toInt()
                if (sample1 < Short.MIN_VALUE) sample1 = Short.MIN_VALUE.toInt()
                if (sample1 > Short.MAX_VALUE) sample1 = Short.MAX_VALUE.toInt()

                dst[j * 4] = (sample0 and 0xff).toByte()
                dst[j * 4 + 1] = ((sample0 shr 8) and 0xff).toByte()
                dst[j * 4 + 2] = (sample1 and 0xff).toByte()
                dst[j * 4 + 3] = ((sample1 shr 8) and 0xff).toByte()
            }
            return dst
        }

        /**
         * Converts the planar U and V planes that follow the Y plane
         * into interleaved VU order (NV21), in place.
         */
        fun interleaveSamples(buffer: ByteArray, width: Int, height: Int) {
            // Expects a Y plane of width * height bytes followed by two planes of a quarter of
            // that each. For 640x480 that is 307200 + 2 * 76800 = 460800 bytes; any other size
            // throws.
            val ySize = width * height
            val vSize = ySize shr 2
            val size = buffer.size
            if (size != vSize * 6) {
                throw IllegalArgumentException(
                    "size mismatch, expected:${vSize * 6}" +
                            ", got ${buffer.size}"
                )
            }

            // The chroma half is copied out first because interleaving in place would overwrite
            // plane bytes not yet read.
            val temp = ByteArray(ySize shr 1)
            buffer.copyInto(temp, 0, ySize)

            for (i in 0 until vSize) {
                // Even positions take bytes from the second plane and odd positions from the
                // first.
                buffer[ySize + i * 2] = temp[vSize + i]
                buffer[ySize + i * 2 + 1] = temp[i]
            }
        }

        /**
         * Fixed AVC parameter sets with start codes, which VideoMuxWriter hands to the video track
         * as csd-0 and csd-1.
         */
        val sps = byteArrayOf(
            0, 0, 0, 1, 39, 77, 96, 51, -119, -115, 80,
            80, 30, -45, 100, 0, 0, 3, 0, 4, 0, 0, 3, 0, 96, 60, 88,
            -102, -128
        )
        val pps = byteArrayOf(0, 0, 0, 1, 40, -18, 60, -128)
    }
    /**
     * State shared by the producer, encoder and writer threads of one recording.
     */
    class RecordSession(fileName: String) {
        /**
         * recording and muxerStarted are volatile because every thread polls them in its loop.
         */
        @Volatile
        var recording: Boolean = false
        @Volatile
        var muxerStarted: Boolean = false
        /**
         * Set by VideoFrameProducer on the first keyframe; the audio producers hold back until it
         * is non-zero.
         */
        var startTimeMillis: Long = 0L
        /**
         * The latest local pts, written by LocalAudioProducer. RemoteAudioProducer subtracts it
         * when it fixes its offset.
         */
        var ptsBase: Long = 0L
        var outputFile: File? = null
        var muxer: MediaMuxer? = null

        /**
         * Guards the two-track rendezvous and the one-time muxer start.
         */
        val lock = Object()

        /**
         * Input queues hold at most two frames. Output queues buffer up to 10 video and 15 audio
         * frames each, so put blocks when a consumer falls behind.
         */
        val remoteVideoIn = ArrayBlockingQueue<AvFrameData>(2)

        val localAudioIn = ArrayBlockingQueue<AvFrameData>(2)
        val remoteAudioIn = ArrayBlockingQueue<AvFrameData>(2)

        val videoOut = LinkedBlockingDeque<AvFrameData>(10)
        val localAudioOut = LinkedBlockingDeque<AvFrameData>(15)
        val remoteAudioOut = LinkedBlockingDeque<AvFrameData>(15)

        /**
         * Counts tracks added to the muxer; AudioEncoder and VideoMuxWriter each wait until it
         * reaches 2.
         */
        var startedTracks = AtomicInteger(0)
    }


    var recordSession: RecordSession? = null

    /**
     * When false, local audio is generated silence, remote audio is ignored, and AudioEncoder
     * encodes any available frame without waiting for the other side.
     */
    @Volatile
    var realtime: Boolean = false

    var rtcClient: RtcClient? = client

    /**
     * Wired plug state 0 turns the speaker on only if no other headset output remains, and state 1
     * turns it off. A Bluetooth headset disconnect turns it on and a connect turns it off.
     */
    val headsetReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                AudioManager.ACTION_HEADSET_PLUG -> {
                    if (intent.getIntExtra("state", 0) == 0) {
                        setSpeakerphone(!isHeadsetConnected())
                    } else if (intent.getIntExtra("state", 0)  == 1) {
                        setSpeakerphone(false)
                    }
                }
                "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" -> {
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                    when (state) {
                        BluetoothProfile.STATE_DISCONNECTED -> {
                            setSpeakerphone(true)
                        }
                        BluetoothProfile.STATE_CONNECTED -> {
                            setSpeakerphone(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * True if any output device is a wired, USB or Bluetooth headset type; false also when the
     * audio manager is unavailable.
     */
    fun isHeadsetConnected(): Boolean {
        val manager = ContextHelper.Impl.getSystemService(
            videoModule.context,
            AudioManager::class.java
        )
        val devices = manager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        if (devices != null) {
            for (device in devices) {
                if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || device.type == AudioDeviceInfo.TYPE_USB_HEADSET
                    || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                    || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true
                }
            }
        }
        return false
    }

    fun setSpeakerphone(bSpeaker: Boolean) {
        val manager = ContextHelper.Impl.getSystemService(
            videoModule.context,
            AudioManager::class.java
        )
        // Whether or not the speaker state changes, the volume keys are bound to the call stream
        // and the mode is set to normal.
        if (manager?.isSpeakerphoneOn == bSpeaker) {
            videoModule.context.currentActivity?.volumeControlStream = AudioManager.STREAM_VOICE_CALL
            manager.mode = AudioManager.MODE_NORMAL
            return
        }
        manager?.isSpeakerphoneOn = bSpeaker
        videoModule.context.currentActivity?.volumeControlStream = AudioManager.STREAM_VOICE_CALL
        manager?.mode = AudioManager.MODE_NORMAL
    }

    fun stopRecord() {
        Logger.d(TAG, "stop record")
        // Without an active session there is nothing to do. Otherwise the session is detached from
        // recordSession before its threads are told to stop.
        if (recordSession?.recording != true) {
            return
        }
        val session = recordSession
        session?.let {
            recordSession = null
            // Clearing before each put leaves room, so put does not block on a full queue. The
            // emptyFrame then wakes any consumer blocked in take or poll.
            it.recording = false
            it.videoOut.clear()
            it.videoOut.put(emptyFrame)
            it.localAudioOut.clear()
            it.localAudioOut.put(emptyFrame)
            it.remoteAudioOut.clear()
            it.remoteAudioOut.put(emptyFrame)
            it.remoteVideoIn.clear()
            it.remoteVideoIn.put(emptyFrame)
            it.localAudioIn.clear()
            it.localAudioIn.put(emptyFrame)
            it.remoteAudioIn.clear()
            it.remoteAudioIn.put(emptyFrame)
        }
        rtcClient?.let {
            it.peerConnection?.StopDumpRemoteVideo()
            it.stopRemoteAudioDump()
            it.stopLocalAudioDump()
            val outputFile = session?.outputFile
            // Before API 26 the finished file is announced to the media scanner, and only when an
            // rtcClient exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O &&
                outputFile != null) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(outputFile)
                videoModule.context.sendBroadcast(intent)
            }
        }
    }

}
