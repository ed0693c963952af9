/*
 * Feeds WebRTC frames into the current recording session: local audio, remote audio and remote
 * video each go to their own queue in RecordingSession. Each handler looks up the session from the
 * host VideoRecorder at call time, so a frame that arrives when there is no session, or when the
 * queue is null, is dropped.
 */
package com.zenreno.smart.react.module;

import java.util.concurrent.ArrayBlockingQueue;

import org.webrtc.AvFrameData;
import org.webrtc.LocalAudioFrameCallback;
import org.webrtc.RemoteAudioFrameCallback;
import org.webrtc.RemoteVideoFrameCallback;

public final class FrameQueueCallback implements
    LocalAudioFrameCallback,
    RemoteAudioFrameCallback,
    RemoteVideoFrameCallback {

    // ────────── Local Audio ──────────
    @Override
    public void onLocalAudioFrame(AvFrameData av) throws InterruptedException {
        // getClass() throws NullPointerException for a null frame before the session is looked up.
        av.getClass();
        RecordingSession session = host.getSession();
        if (session != null) {
            ArrayBlockingQueue queue = session.localAudioQueue;
            if (queue != null) {
                // put blocks this callback thread while the queue is full; the session's queues
                // hold two frames, and an interrupt surfaces as InterruptedException.
                queue.put(av);
            }
        }
    }

    // ────────── Remote Audio ──────────
    @Override
    public void onRemoteAudioFrame(AvFrameData av) throws InterruptedException {
        av.getClass();
        RecordingSession session = host.getSession();
        if (session != null) {
            ArrayBlockingQueue queue = session.remoteAudioQueue;
            if (queue != null) {
                queue.put(av);
            }
        }
    }

    // ────────── Remote Video ──────────
    @Override
    public void onRemoteVideoFrame(AvFrameData av) throws InterruptedException {
        av.getClass();
        RecordingSession session = host.getSession();
        if (session != null) {
            ArrayBlockingQueue queue = session.remoteVideoQueue;
            if (queue != null) {
                queue.put(av);
            }
        }
    }

    public final int kind;
    public final VideoRecorder host;

    public FrameQueueCallback(VideoRecorder host, int k) {
        this.kind = k;
        this.host = host;
    }

}
