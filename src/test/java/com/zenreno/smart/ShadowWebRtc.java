package com.zenreno.smart;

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
        @Implementation
        protected boolean load(String name) {
            return true;
        }
    }

    @Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
    public static class Factory {
        @Implementation
        protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(android.content.Context context,
                PeerConnectionFactory.Options options, long audioDevice, long audioEncoder, long audioDecoder,
                org.webrtc.VideoEncoderFactory videoEncoder, org.webrtc.VideoDecoderFactory videoDecoder, long processing,
                long fec, long network, long predictor, long netEq) {
            return StandInPeerConnection.createFactory();
        }

        @Implementation
        protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration configuration,
                MediaConstraints constraints, long observer, org.webrtc.SSLCertificateVerifier verifier) {
            return StandInPeerConnection.create(observer);
        }
    }

    @Implements(value = PeerConnection.class, isInAndroidSdk = false)
    public static class Connection {
        @RealObject
        private PeerConnection real;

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

        @Implementation
        protected boolean nativeAddIceCandidate(String sdpMid, int sdpMLineIndex, String candidate) {
            return StandInPeerConnection.of(real).addIceCandidate(candidate);
        }

        @Implementation
        protected void nativeClose() {
            StandInPeerConnection.of(real).close();
        }
    }

    @Implements(value = org.webrtc.RtpReceiver.class, isInAndroidSdk = false)
    public static class Receiver {
        @Implementation
        protected static long nativeGetTrack(long receiver) {
            return receiver;
        }
    }

    @Implements(value = org.webrtc.MediaStreamTrack.class, isInAndroidSdk = false)
    public static class Track {
        @Implementation
        protected static String nativeGetKind(long track) {
            return StandInPeerConnection.kind(track);
        }
    }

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
