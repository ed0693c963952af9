// Stand-in for the frame-dump hooks (StartDump*/StopDump*) that the vendor's WebRTC fork adds to PeerConnection (not served by any registry). The served WebRTC build has no such hooks: no dump can start (Start* answers false) and Stop* has nothing to stop. Java callers: PeerConnectionDumps.StopDumpRemoteVideo(pc) etc.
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

// The fork captures the next remote video frame on request. The served build has no frames to
// hand out, so the callback is answered at once with no frame.
fun PeerConnection.CaptureRemoteVideoFrame(callback: RemoteVideoFrameCallback) {
    callback.onRemoteVideoFrame(null)
}
