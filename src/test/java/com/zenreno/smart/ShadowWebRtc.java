/*
 * Robolectric shadows route the natives of WebRTC's factory, peer connection, sender, receiver,
 * track, audio device module and video track to static methods of StandInPeerConnection, which
 * hands out long handles where the natives would give pointers. Instance natives on PeerConnection
 * find their connection's state through StandInPeerConnection.of with the real Java object.
 * Handles pass between the shadows: nativeCreatePeerConnection gets factory and observer handles,
 * sender handles map to track handles, and track handles key kind, id and enabled. The library
 * loader reports success, so WebRTC's initialization goes on without a native library.
 */
package com.zenreno.smart;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StandInPeerConnection;
import org.webrtc.VideoSink;

/**
 * The natives of WebRTC's Java side (libjingle_peerconnection_so can't load on the JVM) that the video module's calls
 * reach go to the peer connection's stand-in (stubs/org/webrtc/StandInPeerConnection); the others do nothing. Needs
 * org.webrtc among the test's instrumented packages.
 */
public final class ShadowWebRtc {
    private ShadowWebRtc() {
    }

    @Implements(className = "org.webrtc.NativeLibrary$DefaultLoader", isInAndroidSdk = false)
    public static class Loader {
        /**
         * Answers true for any name without loading anything.
         */
        @Implementation
        protected boolean load(String name) {
            return true;
        }
    }

    @Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
    public static class Factory {
        /**
         * Only the audio device handle reaches createFactory; the options, codec factories and
         * other module handles are dropped.
         */
        @Implementation
        protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(android.content.Context context,
                PeerConnectionFactory.Options options, long audioDevice, long audioEncoder, long audioDecoder,
                org.webrtc.VideoEncoderFactory videoEncoder, org.webrtc.VideoDecoderFactory videoDecoder, long processing,
                long fec, long network, long predictor, long netEq) {
            return StandInPeerConnection.createFactory(audioDevice);
        }

        /**
         * The constraints go to source; the factory handle is ignored.
         */
        @Implementation
        protected static long nativeCreateAudioSource(long factory, MediaConstraints constraints) {
            return StandInPeerConnection.source(constraints);
        }

        /**
         * Every track made here has kind audio, and the source handle is not passed on.
         */
        @Implementation
        protected static long nativeCreateAudioTrack(long factory, String id, long source) {
            return StandInPeerConnection.track("audio", id);
        }

        /**
         * The configuration, constraints and certificate verifier are dropped; only the factory
         * and observer handles reach create.
         */
        @Implementation
        protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration configuration,
                MediaConstraints constraints, long observer, org.webrtc.SSLCertificateVerifier verifier) {
            return StandInPeerConnection.create(factory, observer);
        }
    }

    @Implements(value = PeerConnection.class, isInAndroidSdk = false)
    public static class Connection {
        @RealObject
        private PeerConnection real;

        /**
         * Turns the Java observer into a handle of the kind that create later receives as its
         * observer argument.
         */
        @Implementation
        protected static long nativeCreatePeerConnectionObserver(PeerConnection.Observer observer) {
            return StandInPeerConnection.observer(observer);
        }

        @Implementation
        protected void nativeCreateOffer(SdpObserver observer, MediaConstraints constraints) {
            StandInPeerConnection.of(real).createOffer(observer, constraints);
        }

        @Implementation
        protected void nativeSetLocalDescription(SdpObserver observer, SessionDescription description) {
            StandInPeerConnection.of(real).setLocalDescription(observer, description);
        }

        @Implementation
        protected void nativeSetRemoteDescription(SdpObserver observer, SessionDescription description) {
            StandInPeerConnection.of(real).setRemoteDescription(observer, description);
        }

        /**
         * Only the candidate line reaches the connection; sdpMid and the m-line index are dropped.
         */
        @Implementation
        protected boolean nativeAddIceCandidate(String sdpMid, int sdpMLineIndex, String candidate) {
            return StandInPeerConnection.of(real).addIceCandidate(candidate);
        }

        /**
         * The stream ids are dropped, and only the track handle is forwarded.
         */
        @Implementation
        protected org.webrtc.RtpSender nativeAddTrack(long track, java.util.List<String> streamIds) {
            return StandInPeerConnection.of(real).addTrack(track);
        }

        @Implementation
        protected java.util.List<org.webrtc.RtpSender> nativeGetSenders() {
            return StandInPeerConnection.of(real).senders();
        }

        @Implementation
        protected void nativeSetAudioRecording(boolean recording) {
            // The flag is kept on the connection's audio object and does nothing else here.
            StandInPeerConnection.of(real).audio.recording = recording;
        }

        @Implementation
        protected void nativeSetAudioPlayout(boolean playout) {
            StandInPeerConnection.of(real).audio.playout = playout;
        }

        /**
         * close is forwarded to the connection's state; nothing is released on the Java side here.
         */
        @Implementation
        protected void nativeClose() {
            StandInPeerConnection.of(real).close();
        }
    }

    @Implements(value = org.webrtc.RtpReceiver.class, isInAndroidSdk = false)
    public static class Receiver {
        /**
         * A receiver's handle doubles as its track handle, so it must be one that
         * StandInPeerConnection.track accepts.
         */
        @Implementation
        protected static long nativeGetTrack(long receiver) {
            return receiver;
        }
    }

    @Implements(value = org.webrtc.RtpSender.class, isInAndroidSdk = false)
    public static class Sender {
        @Implementation
        protected static long nativeGetTrack(long sender) {
            return StandInPeerConnection.senderTrack(sender);
        }

        @Implementation
        protected static String nativeGetMediaType(long sender) {
            // The media type is the kind of the track that the sender's handle maps to, for
            // example audio for a track from nativeCreateAudioTrack.
            return StandInPeerConnection.track(StandInPeerConnection.senderTrack(sender)).kind;
        }
    }

    @Implements(value = org.webrtc.MediaStreamTrack.class, isInAndroidSdk = false)
    public static class Track {
        @Implementation
        protected static String nativeGetKind(long track) {
            return StandInPeerConnection.track(track).kind;
        }

        @Implementation
        protected static String nativeGetId(long track) {
            return StandInPeerConnection.track(track).id;
        }

        @Implementation
        protected static boolean nativeGetEnabled(long track) {
            return StandInPeerConnection.track(track).enabled;
        }

        /**
         * Changes the enabled flag on the shared track object and always reports success.
         */
        @Implementation
        protected static boolean nativeSetEnabled(long track, boolean enabled) {
            StandInPeerConnection.track(track).enabled = enabled;
            return true;
        }
    }

    @Implements(value = org.webrtc.audio.JavaAudioDeviceModule.class, isInAndroidSdk = false)
    public static class AudioDevice {
        @Implementation
        protected static long nativeCreateAudioDeviceModule(android.content.Context context, android.media.AudioManager audioManager,
                @ClassName("org.webrtc.audio.WebRtcAudioRecord") Object record,
                @ClassName("org.webrtc.audio.WebRtcAudioTrack") Object track, int inputRate, int outputRate,
                boolean stereoInput, boolean stereoOutput) {
            // Every argument is ignored; the module is whatever handle audioDevice returns.
            return StandInPeerConnection.audioDevice();
        }
    }

    /**
     * wrap gives the Java sink a handle, and add and remove pass the same track and sink pair with
     * true or false.
     */
    @Implements(value = org.webrtc.VideoTrack.class, isInAndroidSdk = false)
    public static class Video {
        @Implementation
        protected static long nativeWrapSink(VideoSink sink) {
            return StandInPeerConnection.wrap(sink);
        }

        @Implementation
        protected static void nativeAddSink(long track, long sink) {
            StandInPeerConnection.sink(track, sink, true);
        }

        @Implementation
        protected static void nativeRemoveSink(long track, long sink) {
            StandInPeerConnection.sink(track, sink, false);
        }
    }
}
