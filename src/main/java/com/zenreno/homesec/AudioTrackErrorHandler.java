/*
 * Handles audio playback the same way: each audio-track error, init error or start error from the
 * WebRTC audio device module is logged at error level under the "RtcClient" tag, and nothing else
 * happens.
 */
package com.zenreno.homesec;

public final class AudioTrackErrorHandler implements org.webrtc.audio.JavaAudioDeviceModule.AudioTrackErrorCallback {
    @Override
    public final void onWebRtcAudioTrackError(String s) {
        org.webrtc.Logging.e("RtcClient", "onWebRtcAudioTrackError: " + s);
    }

    @Override
    public final void onWebRtcAudioTrackInitError(String s) {
        org.webrtc.Logging.e("RtcClient", "onWebRtcAudioTrackInitError: " + s);
    }

    @Override
    public final void onWebRtcAudioTrackStartError(org.webrtc.audio.JavaAudioDeviceModule.AudioTrackStartErrorCode audioTrackStartErrorCode, String s) {
        org.webrtc.Logging.e("RtcClient", "onWebRtcAudioTrackStartError: " + audioTrackStartErrorCode + ". " + s);
    }
}
