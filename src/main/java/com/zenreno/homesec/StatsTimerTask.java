package com.zenreno.homesec;

import app.crypto2.DilithiumPolyCodec;
import com.zenreno.internal.common.socket.internal.ClientState;
import com.zenreno.internal.common.socket.internal.ClientStateMachine;
import org.webrtc.PeerConnection;

import java.util.TimerTask;

/**
 * Periodic statistics of a running call: each run asks the peer connection for its report and
 * hands the text to the call owner, with the time the call has been running.
 */
public final class StatsTimerTask extends TimerTask {
    public final RtcClient client;
    public final int kind;
    private final long startedAt = System.currentTimeMillis();

    public StatsTimerTask(RtcClient client, int kind) {
        this.client = client;
        this.kind = kind;
        this.pingSender = null;
    }

    /**
     * Kind 2: the keep-alive check of a local device socket; pingSender.first is the client's
     * ClientStateMachine. Each run reschedules itself on the sender's timer.
     */
    public final DilithiumPolyCodec pingSender;

    public StatsTimerTask(DilithiumPolyCodec pingSender, int kind) {
        this.client = null;
        this.kind = kind;
        this.pingSender = pingSender;
    }

    @Override
    public void run() {
        if (this.kind == 2) {
            ClientState clientState = ((ClientStateMachine) this.pingSender.first).clientState;
            clientState.schedulePing(clientState.checkForActivity());
            return;
        }
        RtcClient rtc = this.client;
        PeerConnection connection = rtc.peerConnection;
        if (connection == null || rtc.callModule == null) {
            return;
        }
        connection.getStats(report -> {
            double elapsedMs = System.currentTimeMillis() - startedAt;
            rtc.callModule.onStatsReady(report.toString(), elapsedMs);
        });
    }
}
