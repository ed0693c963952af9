package com.zenreno.homesec;

import org.webrtc.LocalAudioLevelCallback;

/**
 * Holder of the call's audio level callbacks.
 */
public final class AudioLevelHost {

    private AudioLevelHost() {
    }

    /**
     * kind 17: the local microphone level of a call, kept on the client (getStats reports it) and
     * passed on to the call's listener.
     */
    public static final class AudioLevelCallback2 implements LocalAudioLevelCallback {
        public final int kind;
        public final RtcClient client;
        public final RtcClient.StartCallEvents listener;

        public AudioLevelCallback2(int kind, RtcClient client, RtcClient.StartCallEvents listener) {
            this.kind = kind;
            this.client = client;
            this.listener = listener;
        }

        @Override
        public void onLocalAudioLevel(int level) {
            client.audioLevel = level;
            if (listener != null) {
                listener.onLocalAudioLevel(level);
            }
        }
    }
}
