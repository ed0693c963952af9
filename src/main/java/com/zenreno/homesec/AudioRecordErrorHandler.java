/*
 * Receives audio-recording error callbacks from WebRTC's Java audio device module and writes each
 * one to the WebRTC error log under the "RtcClient" tag; it takes no recovery action and holds no
 * state.
 */
package com.zenreno.homesec;

public final class AudioRecordErrorHandler implements org.webrtc.audio.JavaAudioDeviceModule.AudioRecordErrorCallback {
    @Override
    public final void onWebRtcAudioRecordError(String s) {
        org.webrtc.Logging.e("RtcClient", "onWebRtcAudioRecordError: " + s);
    }

    @Override
    public final void onWebRtcAudioRecordInitError(String s) {
        org.webrtc.Logging.e("RtcClient", "onWebRtcAudioRecordInitError: " + s);
    }

    @Override
    public final void onWebRtcAudioRecordStartError(org.webrtc.audio.JavaAudioDeviceModule.AudioRecordStartErrorCode audioRecordStartErrorCode, String s) {
        org.webrtc.Logging.e("RtcClient", "onWebRtcAudioRecordStartError: " + audioRecordStartErrorCode + ". " + s);
    }
}
