/*
 * Handles audio routing and the end of a recording for RRVideoModule, and pulls H.264 parameter
 * sets out of a packet for a RecordingSession. isHeadsetOn and setSpeakerphone read and change the
 * AudioManager from the module's context. stopRecord only finishes a session that is already
 * marked stopped: it drops the session, resets its frame queues and stops the RtcClient dumps.
 * extractSpsPps stores SPS and PPS on the session and, once both are known, wakes threads waiting
 * on the session lock.
 */
package com.zenreno.smart.react.module

import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import com.zenreno.homesec.RtcClient
import com.zenreno.smart.activity.GeneralUtils
import app.logging.Logger2
import org.webrtc.AvFrameData
import org.webrtc.StopDumpLocalAudio
import org.webrtc.StopDumpRemoteAudio
import org.webrtc.StopDumpRemoteVideo

class VideoRecorder(val module: RRVideoModule) {
    val headsetReceiver = HeadsetReceiver(this)
    /**
     * Returns a pair (headset present, headset is Bluetooth SCO). The first matching output device
     * decides the result, so a wired headset listed before an SCO device gives (true, false). A
     * null manager or an empty device list is only logged and gives (false, false).
     */
    fun isHeadsetOn():Pair<Boolean,Boolean> {
        val am = ContextCompat.getSystemService(module.context, AudioManager::class.java)
        if(am == null) {
            Logger2.warn("VideoRecorder","isHeadSetOn ma is null")
        }
        val ods = am?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        if(ods == null || ods.isEmpty()) {
            Logger2.warn("VideoRecorder","isHeadSetOn no device")
        }
        ods?.forEach {
            if(it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_USB_HEADSET 
                || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return if(it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    Pair(true,true)
                } else {
                    Pair(true,false)
                }
            }
        }
        Logger2.warn("VideoRecorder","isHeadSetOn no headset")
        return Pair(false,false)
    }
    /**
     * Every path ends by setting MODE_NORMAL and sending the activity's volume keys to the
     * voice-call stream.
     */
    fun setSpeakerphone(on:Boolean,forceBluetooth:Boolean) {
        val am = ContextCompat.getSystemService(module.context, AudioManager::class.java)
        if(am == null) {
            Logger2.error("VideoRecorder","setSpeakerphoneOn ma is null")
        }
        val wasOn = am?.isSpeakerphoneOn
        Logger2.warn("VideoRecorder","wasOn ${wasOn} on ${on}")
        // A null manager makes wasOn null, which never equals on, so the !! calls in this branch
        // only run with a non-null manager. Bluetooth SCO is started only when the speaker is
        // already off, off is requested and forceBluetooth is set.
        if(wasOn == on) {
            GeneralUtils.logBoolean("wasOn == on -- forceBluetooth:", forceBluetooth, "VideoRecorder")
            if(wasOn == false && forceBluetooth) {
                try  {
                    Logger2.warn("VideoRecorder","force startBluetoothSco")
                    @Suppress("DEPRECATION")
                    am!!.startBluetoothSco()
                } catch (e:Exception) {
                    GeneralUtils.logMessage("forceBluetooth exception: ", e.message, "VideoRecorder")
                }
            }
            module.context.currentActivity?.volumeControlStream = AudioManager.STREAM_VOICE_CALL
            am!!.mode = AudioManager.MODE_NORMAL
            return
        }
        Logger2.warn("VideoRecorder","wasOn != on")
        @Suppress("DEPRECATION")
        am?.isSpeakerphoneOn = on
        module.context.currentActivity?.volumeControlStream = AudioManager.STREAM_VOICE_CALL
        am?.mode = AudioManager.MODE_NORMAL
    }

    @Volatile
    var recording = false
    var session: RecordingSession? = null
    fun stopRecord( ) {
        Logger2.debug("VideoRecorder", "stop record")
        // Nothing happens unless a session exists and its stopped flag is already true.
        session?.let { sess ->
            if (sess.stopped) {
                // session is cleared first, while sess keeps the reference for the output file
                // below. Each of the six queues ends up holding only emptyFrame.
                session?.run {
                    session = null
                    stopped = false
                    videoFrames.clear()
                    videoFrames.put(emptyFrame)
                    audioFrames.clear()
                    audioFrames.put(emptyFrame)
                    encodedFrames.clear()
                    encodedFrames.put(emptyFrame)
                    remoteVideoQueue.clear()
                    remoteVideoQueue.put(emptyFrame)
                    localAudioQueue.clear()
                    localAudioQueue.put(emptyFrame)
                    remoteAudioQueue.clear()
                    remoteAudioQueue.put(emptyFrame)
                }
                // Remote video dumping always stops, and the two audio dumps stop only when
                // audioEnabled is set. Nothing here runs if rtcHolder is null.
                rtcHolder?.apply {
                    peerConnection?.StopDumpRemoteVideo()
                    peerConnection?.takeIf { audioEnabled }?.StopDumpRemoteAudio()
                    peerConnection?.takeIf { audioEnabled }?.StopDumpLocalAudio()
                    // Below Android 8.0, ask the media scanner to index the recorded file
                    sess.outputFile?.takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.O }
                        ?.let { module.context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(it))) }
                }
            }
        }
    }
    var rtcHolder: RtcClient? = null
    companion object {
        @JvmField
        val audioBuffer = ByteArray(320)
        @JvmField
        val emptyFrame = AvFrameData(null, false, 0, 0, 0, 0, 0, 0L)
        @JvmStatic
        fun extractSpsPps(session:RecordingSession,pkt:AvFrameData) {
            if(pkt.data != null) {
                val data = pkt.data!!
                val len = (pkt.data as ByteArray).size
                val startCode = byteArrayOf(0, 0, 0, 1)
                var spsBuffer = ByteArray(0)
                var ppsBuffer: ByteArray
                var frameLength = 0
                var naluType = 0
                var i = 0
                while (i < len) {
                    var startCodeLength = 0
                    frameLength = 0
                    // j stops at len - 5, so data[j + 4], the unit's header byte, stays in range.
                    for (j in i until len - 4) {
                        // nal start , 4 bytes startcode
                        if (data[j] == 0x00.toByte() && data[j + 1] == 0x00.toByte() && data[j + 2] == 0x00.toByte() && data[j + 3] == 0x01.toByte()) {
                            // The low five bits of the header byte give the NAL unit type.
                            naluType = data[j + 4].toInt() and 0x1F
                            var endIdx = len
                            //find next startcode
                            if (PB_NALU_TYPE.PB_NALU_TYPE_IDR.value == naluType || PB_NALU_TYPE.PB_NALU_TYPE_SLICE.value == naluType) {
                                endIdx = len
                            } else {
                                for (k in j + 4 until len - 3) {
                                    if (data[k] == 0x00.toByte() && data[k + 1] == 0x00.toByte() && data[k + 2] == 0x00.toByte() && data[k + 3] == 0x01.toByte()) {
                                        endIdx = k
                                        break
                                    }
                                }
                            }
                            startCodeLength = 4
                            //nal len
                            val lenNal = endIdx - (j + startCodeLength)
                            spsBuffer = ByteArray(lenNal)
                            //nal data
                            System.arraycopy(data, j + startCodeLength, spsBuffer, 0, lenNal)
                            frameLength = endIdx - i
                            break
                        }
                    }
                    if (naluType == PB_NALU_TYPE.PB_NALU_TYPE_SPS.value) {
                        val spsData = ByteArray(startCode.size + spsBuffer.size)
                        System.arraycopy(startCode, 0, spsData, 0, startCode.size)
                        System.arraycopy(
                            spsBuffer,
                            0,
                            spsData,
                            startCode.size,
                            spsBuffer.size
                        )
                        session.audioBuffer = spsData
                    } else if (naluType == PB_NALU_TYPE.PB_NALU_TYPE_PPS.value) {
                        ppsBuffer = ByteArray(startCode.size + spsBuffer.size)
                        System.arraycopy(startCode, 0, ppsBuffer, 0, startCode.size)
                        System.arraycopy(
                            spsBuffer,
                            0,
                            ppsBuffer,
                            startCode.size,
                            spsBuffer.size
                        )
                        session.videoBuffer = ppsBuffer
                    } else {
                        // Any other type, IDR and slice included, ends the scan and keeps whatever
                        // sets were found so far.
                        break
                    }
                    i += frameLength
                    // frameLength stays 0 when no start code exists from i onward. The early
                    // return then skips the buffer check and the notify below, even if both sets
                    // were stored.
                    if(frameLength <= 0) {
                        // no further NAL unit found: stop without starting the muxer
                        session.muxerStarted = false
                        return
                    }
                }
                // The buffers live on the session and are not reset here, so a set stored by an
                // earlier packet still counts.
                if (session.audioBuffer == null || session.videoBuffer == null) {
                    session.muxerStarted = false
                } else {
                    session.muxerStarted = true
                    Logger2.info(
                        "VideoRecorder",
                        "getSpsPpsData sps:"
                    )
                    // Each byte is logged as a signed decimal number.
                    session.audioBuffer?.apply {
                        Logger2.info(
                            "VideoRecorder",
                            joinToString(
                                separator = ", "
                            ) { elem -> "$elem" })
                    }
                    Logger2.info(
                        "VideoRecorder",
                        "getSpsPpsData pps:"
                    )
                    session.videoBuffer?.apply {
                        Logger2.info(
                            "VideoRecorder",
                            joinToString(
                                separator = ", "
                            ) { elem -> "$elem" })
                    }
                }
            } else {
                session.muxerStarted = false
            }
            // notifyAll needs the monitor of session.lock to be held, hence the synchronized
            // block. It wakes every thread waiting on that lock.
            if(session.muxerStarted) {
                synchronized(session.lock) {
                    (session.lock as Object).notifyAll()
                }
            }

        }
    }
}
