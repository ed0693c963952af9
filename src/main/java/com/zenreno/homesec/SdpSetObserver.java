/*
 * Shared callback for setting a session description, whose owner object and meaning depend on
 * callbackType. With type 0 the owner is an OfferObserver, and a failure stops its session's call
 * and reports EC_SetSDP. With any other type the owner must be an RtcClient, and a failure stops
 * that call and reports EC_SetRemoteSDP. On success only type 1 does work: it flushes the ICE
 * candidates held in the client's iceCandidates list, under the client's stateLock.
 */
package com.zenreno.homesec;

import java.util.Iterator;

import org.webrtc.IceCandidate;
import org.webrtc.Logging;

public final class SdpSetObserver implements org.webrtc.SdpObserver {
    public final Object owner;
    public final int callbackType;

    public SdpSetObserver(Object owner, int callbackType) {
        super();
        this.callbackType = callbackType;
        this.owner = owner;
    }

    @Override
    public final void onSetFailure(String s) {
        switch (this.callbackType) {
            case 0: // OfferObserver 中的 SDP 设置失败
                Logging.e("RtcClient", "Failed to set SDP. Error: " + s);
                // A wrong owner type for the given callbackType fails here with
                // ClassCastException.
                OfferObserver offerObserver = (OfferObserver) this.owner;
                RtcClient rtcClient = offerObserver.session;
                rtcClient.stopCall();
                RtcClient.ErrorCode errorCode = RtcClient.ErrorCode.EC_SetSDP;
                rtcClient.errorCode = errorCode.value;
                offerObserver.module.onCallFailed(errorCode, s);
                Logging.e("RtcClient", "error: EC_SetSDP");
                break;

            default: // setRemoteSdp 中的 SDP 设置失败
                RtcClient sessionClient = (RtcClient) this.owner;
                // stopCall and the error code happen even when callModule is null; only the
                // callback and its log line are skipped then.
                sessionClient.stopCall();
                RtcClient.ErrorCode remoteErrorCode = RtcClient.ErrorCode.EC_SetRemoteSDP;
                sessionClient.errorCode = remoteErrorCode.value;
                RtcClient.StartCallEvents callEvents = sessionClient.callModule;
                if (callEvents != null) {
                    callEvents.onCallFailed(remoteErrorCode, "Set remote description error");
                    Logging.e("RtcClient", "error: EC_SetRemoteSDP(Set remote description error)");
                }
                break;
        }
    }

    @Override
    public void onSetSuccess() {
        switch (this.callbackType) {
            case 1: { // setRemoteSdp 中的 SDP 设置成功
                RtcClient sessionClient = (RtcClient) this.owner;
                sessionClient.hasFrames = true;
                sessionClient.stateLock.lock();

                try {
                    // Each stored candidate is handed to the peer connection, and a false return
                    // only logs a warning. The list is cleared after the loop whatever the
                    // results, so a later success does not add the same entries again.
                    Iterator it = sessionClient.iceCandidates.iterator();

                    while (it.hasNext()) {
                        IceCandidate candidate = (IceCandidate) it.next();
                        Logging.d("RtcClient", "PeerConnection addIceCandidate in setRemoteSdp");
                        if (!sessionClient.peerConnection.addIceCandidate(candidate)) {
                            Logging.w("RtcClient", "addIceCandidate failed");
                        }
                    }

                    sessionClient.iceCandidates.clear();
                } finally {
                    // The finally block releases stateLock even if addIceCandidate throws, and in
                    // that case the list is left uncleared.
                    sessionClient.stateLock.unlock();
                }
                break;
            }

            default: // OfferObserver 中的 SDP 设置成功
                // 啥也不干
                break;
        }
    }

    // This observer is only handed to setLocalDescription/setRemoteDescription: the create
    // callbacks never come here.
    @Override
    public void onCreateSuccess(org.webrtc.SessionDescription sdp) {
    }

    @Override
    public void onCreateFailure(String error) {
    }
}
