// Stand-in for the frame-dump hooks (StartDump*/StopDump*) that the vendor's WebRTC fork adds to PeerConnection (not served by any registry). The served WebRTC build has no such hooks: no dump can start (Start* answers false) and Stop* has nothing to stop; the frame capture takes the next frame the call receives. Java callers: PeerConnectionDumps.StopDumpRemoteVideo(pc) etc.
@file:JvmName("PeerConnectionDumps")

package org.webrtc

fun PeerConnection.StartDumpRemoteVideo(callback: RemoteVideoFrameCallback): Boolean = false

fun PeerConnection.StartDumpRemoteAudio(callback: RemoteAudioFrameCallback): Boolean = false

fun PeerConnection.StartDumpLocalAudio(callback: LocalAudioFrameCallback): Boolean = false

fun PeerConnection.StopDumpRemoteVideo() {
}

fun PeerConnection.StopDumpRemoteAudio() {
}

fun PeerConnection.StopDumpLocalAudio() {
}

// The fork reports the microphone level through this hook; the served build has none, so no level
// is ever reported.
fun PeerConnection.GetLocalAudioLevel(callback: LocalAudioLevelCallback) {
}

// The fork captures the next remote video frame on request and hands it over as I420 (the Y, U and V planes one after
// another); here the connection's native stand-in hands on the next frame the call receives.
fun PeerConnection.CaptureRemoteVideoFrame(callback: RemoteVideoFrameCallback) {
    StandInPeerConnection.of(this).captureNext { frame ->
        val i420 = frame.buffer.toI420()!!
        val (width, height) = i420.width to i420.height
        val data = ByteArray(width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2))
        var at = 0
        for ((plane, stride, div) in listOf(Triple(i420.dataY, i420.strideY, 1), Triple(i420.dataU, i420.strideU, 2), Triple(i420.dataV, i420.strideV, 2))) {
            val w = (width + div - 1) / div
            for (row in 0 until (height + div - 1) / div) {
                plane.position(row * stride)
                plane.get(data, at, w)
                at += w
            }
        }
        i420.release()
        callback.onRemoteVideoFrame(AvFrameData(data, true, width, height, frame.rotation, data.size, 0, frame.timestampNs))
    }
}
