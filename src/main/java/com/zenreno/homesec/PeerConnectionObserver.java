/*
 * Receives PeerConnection events for one RtcClient and turns them into client state and module
 * callbacks. Connection, ICE and signaling state changes store the new state's ordinal in
 * roundTripTime, packetLoss and droppedFrameCount respectively. Only a connected or closed peer
 * connection triggers callbacks, and a close while the call is active ends it with
 * EC_ClosedByRemote. Local ICE candidates are filtered and sent to callModule as Base64 JSON, and
 * a remote video track is routed through a new FrameProxy to the client's video surfaces. Every
 * call to callModule is guarded by a null check.
 */
package com.zenreno.homesec;

import android.util.Base64;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.VideoTrack;

public final class PeerConnectionObserver implements PeerConnection.Observer {
    public final RtcClient session;

    public PeerConnectionObserver(RtcClient session) {
        super();
        this.session = session;
    }

    @Override
    public final void onAddStream(MediaStream stream) {
        Logging.d("RtcClient", "onAddStream: " + stream.videoTracks.size());
    }

    @Override
    public final void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        RtcClient client = this.session;

        // When receiveVideo is false, new tracks are left alone; audio tracks are ignored here
        // either way.
        if (client.receiveVideo) {
            MediaStreamTrack remoteStreamTrack = rtpReceiver.track();

            if (remoteStreamTrack instanceof VideoTrack) {
                Logging.d("RtcClient", "onAddVideoTrack");
                client.remoteVideoTrack = (VideoTrack) remoteStreamTrack;
                client.remoteVideoTrack.setEnabled(true);
                // Each video track gets a fresh FrameProxy that replaces client.frameProxy, and
                // the proxy shares the client's videoSurfaces list by reference.
                FrameProxy frameProxy = new FrameProxy();
                client.frameProxy = frameProxy;
                ArrayList sinks = client.videoSurfaces;
                // Both fields are written while holding the proxy's monitor, before the proxy is
                // added as a sink.
                synchronized (frameProxy) {
                    frameProxy.rtcClient = client;
                    frameProxy.surfaces = sinks;
                }
                client.remoteVideoTrack.addSink(client.frameProxy);
            }
        }
    }

    @Override
    public final void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        RtcClient client = this.session;
        client.roundTripTime = newState.ordinal();
        Logging.d("RtcClient", "PeerConnectionState changed: " + newState);

        if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
            if (client.callModule != null) {
                client.callModule.onPeerConnected();
            }
        } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
            Logging.w("RtcClient", "DTLS connection disconnected");
        } else if (newState == PeerConnection.PeerConnectionState.FAILED) {
            Logging.e("RtcClient", "DTLS connection failed");
        } else if (newState == PeerConnection.PeerConnectionState.CLOSED) {
            if (client.callModule != null) {
                client.callModule.onPeerDisconnected();
            }

            // onPeerDisconnected runs first. The call is then stopped and reported as
            // EC_ClosedByRemote only when isCallActive is true and a module is set, so nothing is
            // reported as failed when isCallActive is false.
            if (client.isCallActive() && client.callModule != null) {
                client.stopCall();
                RtcClient.ErrorCode errorCode = RtcClient.ErrorCode.EC_ClosedByRemote;
                client.errorCode = errorCode.value;
                client.callModule.onCallFailed(errorCode, "PeerConnection is closed by remote peer");
                Logging.e("RtcClient", "error: EC_ClosedByRemote");
            }

            Logging.d("RtcClient", "PeerConnection closed");
        }
    }

    @Override
    public final void onDataChannel(DataChannel dataChannel) {
        // 这里不处理
    }

    @Override
    public final void onIceCandidate(IceCandidate candidate) {
        Logging.d("RtcClient", "IceCandidate generated: " + candidate);
        String sdp = candidate.sdp;
        String[] parts = sdp.split(" ");
        boolean isIpv6 = false;
        if (parts.length >= 5 && parts[4].contains(":")) {
            isIpv6 = true;
        }
        if (isIpv6) {
            Logging.d("RtcClient", "Ice of IPv6 will not be sent to remote");
            return;
        }

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();
        data.put("candidate", candidate.sdp);
        data.put("sdpMLineIndex", candidate.sdpMLineIndex);
        data.put("sdpMid", candidate.sdpMid);

        byte[] bytes = data.toString().getBytes(Charset.forName("UTF-8"));
        // Flag 2 (NO_WRAP) keeps the Base64 text on one line.
        String iceCandidate = Base64.encodeToString(bytes, 2);
        if (this.session.callModule != null) {
            this.session.callModule.onIceCreated(iceCandidate);
        }
    }

    @Override
    public final void onIceCandidatesRemoved(IceCandidate[] candidates) {
        for (int i = 0; i < candidates.length; ++i) {
            Logging.d("RtcClient", "onIceCandidatesRemoved: " + candidates[i]);
        }

        // The same array is passed straight to the peer connection; an empty array logs nothing
        // but is still passed on.
        this.session.peerConnection.removeIceCandidates(candidates);
    }

    @Override
    public final void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        RtcClient sessionClient = this.session;
        sessionClient.packetLoss = newState.ordinal();
        Logging.d("RtcClient", "IceConnectionState changed: " + newState);

        // ICE states only update packetLoss and the log; CONNECTED and the states not listed here
        // add no further log line.
        if (newState != PeerConnection.IceConnectionState.CONNECTED) {
            if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                Logging.w("RtcClient", "ICE connection disconnected");
            } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                Logging.e("RtcClient", "ICE connection failed");
            } else if (newState == PeerConnection.IceConnectionState.CLOSED) {
                Logging.d("RtcClient", "ICE connection closed");
            }
        }
    }

    @Override
    public final void onIceConnectionReceivingChange(boolean isReceiving) {
        Logging.d("RtcClient", "IceConnectionReceiving changed: " + isReceiving);
    }

    @Override
    public final void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        Logging.d("RtcClient", "IceGatheringState changed: " + newState);
    }

    @Override
    public final void onRemoveStream(MediaStream stream) {
        Logging.d("RtcClient", "onRemoveStream");
    }

    @Override
    public final void onRenegotiationNeeded() {
        Logging.d("RtcClient", "onRenegotiationNeeded");
    }

    @Override
    public final void onSignalingChange(PeerConnection.SignalingState newState) {
        this.session.droppedFrameCount = newState.ordinal();
        Logging.d("RtcClient", "SignalingState changed: " + newState);
    }
}
