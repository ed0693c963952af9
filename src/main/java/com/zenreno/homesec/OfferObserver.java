/*
 * Handles the result of creating a local SDP offer. On success it applies the offer as the local
 * description and, without waiting for that to finish, hands the module a Base64 JSON offer; on
 * failure it stops the call and reports EC_CreateSDP. Failures of the later setLocalDescription
 * come back through SdpSetObserver with type 0, which reads this object's session and module.
 */
package com.zenreno.homesec;

import android.util.Base64;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenreno.smart.react.module.RRVideoModule;

import java.nio.charset.Charset;

import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public final class OfferObserver implements org.webrtc.SdpObserver {
    public final RtcClient session;
    public final RRVideoModule module;

    public OfferObserver(RtcClient session, RRVideoModule module) {
        super();
        this.session = session;
        this.module = module;
    }

    @Override
    public final void onCreateFailure(final String error) {
        Logging.e("RtcClient", "Failed to create SDP. Error: " + error);
        RtcClient rtcClient = this.session;
        // The call is stopped and the error code stored on the client before the module hears of
        // the failure.
        rtcClient.stopCall();
        RtcClient.ErrorCode errorCode = RtcClient.ErrorCode.EC_CreateSDP;
        rtcClient.errorCode = errorCode.value;
        this.module.onCallFailed(errorCode, error);
        Logging.e("RtcClient", "error: EC_CreateSDP");
    }

    @Override
    public final void onCreateSuccess(SessionDescription origSdp) {
        // 记录本地SDP offer
        final String sdpDescription = origSdp.description;
        Logging.d("RtcClient", "setLocalDescription:\n" + sdpDescription);
        SessionDescription sdp = new SessionDescription(origSdp.type, sdpDescription);
        PeerConnection pc = this.session.peerConnection;
        pc.setLocalDescription(new SdpSetObserver(this, 0), sdp);

        // 构造offer 消息并发送
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();
        data.put("sdp", sdp.description);
        // The type is always the literal "offer"; it is not taken from origSdp.type.
        data.put("type", "offer");

        byte[] bytes = data.toString().getBytes(Charset.forName("UTF-8"));
        // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
        String offer = Base64.encodeToString(bytes, 2);
        this.module.onSdpCreated(offer);
    }

    // This observer is only handed to createOffer: the set callbacks never come here.
    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onSetFailure(String error) {
    }
}
