package com.zenreno.internal.common.socket.internal;

import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.android.service.sock.KiiePersistence;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.Vector;

import app.crypto2.DilithiumPolyCodec;
import app.socket.BlobFrame;
import app.socket.ConnAckFrame;
import app.socket.ConnectFrame;
import app.socket.PayloadFrame;
import app.socket.PingFrame;
import app.socket.PingRequestFrame;
import app.socket.PublishFrame;
import app.socket.RawFrame;
import app.socket.SocketWireMessage;
import app.socket2.SocketToken;
import sockettoken.IConnect;

/**
 * The outbound queues, in-flight tokens, session values and keep-alive of one device connection.
 * Flows (connect, acks, pings) go out before messages; messages go out only while connected and not
 * quiescing. A token completes on its ack (PUBACK for publishes, CONNACK for connect, PINGRESP for
 * a ping), or at once when it needs none (our own PUBACKs).
 */
public final class ClientState {
    private static final String TAG = "ClientState";

    public final ClientStateMachine comms;
    public final DilithiumPolyCodec pingSender;
    public final TokenStore tokenStore = new TokenStore();
    public SocketMessageDispatcher callback;

    public final Object queueLock = new Object();
    public final Object quiesceLock = new Object();
    public volatile boolean quiescing;
    public final Vector pendingMessages = new Vector();
    public final Vector pendingFlows = new Vector();
    public int actualInFlight;

    public volatile boolean connected;
    public volatile long lastInboundTime;
    public volatile long lastOutboundTime;
    public volatile long lastPingSent;
    public volatile boolean pingOutstanding;
    public long keepAliveMillis = 10000L;
    public long sentBytes;
    private int nextMsgId;

    /** Session values the L01 codec mixes into every frame; set when the connection comes up. */
    public int sessionId;
    public int sessionKey;

    public ClientState(ClientStateMachine comms, DilithiumPolyCodec pingSender) {
        this.comms = comms;
        this.pingSender = pingSender;
    }

    private synchronized int nextId() {
        // Ids wrap within 1..65535, like the frame header's msgId.
        nextMsgId = nextMsgId % 65535 + 1;
        return nextMsgId;
    }

    /** Queues a frame for the sender thread and registers its token. */
    public void send(SocketWireMessage message, IConnect token) throws RRSocketException {
        if ((message instanceof PublishFrame || message instanceof BlobFrame) && message.msgId == 0) {
            message.setMsgId(nextId());
        }
        if (token != null) {
            tokenStore.saveToken(message, token);
        }
        synchronized (queueLock) {
            if (message instanceof PublishFrame || message instanceof BlobFrame) {
                if (quiescing) {
                    tokenStore.removeToken(message);
                    throw new RRSocketException(RRSocketException.REASON_CODE_CLIENT_DISCONNECTING);
                }
                pendingMessages.addElement(message);
            } else {
                pendingFlows.addElement(message);
            }
            queueLock.notifyAll();
        }
    }

    /**
     * Blocks until a frame is ready for the sender; returns null once the connection is going
     * down (the sender then checks whether it should stop).
     */
    public SocketWireMessage get() {
        synchronized (queueLock) {
            while (true) {
                if (!pendingFlows.isEmpty()) {
                    SocketWireMessage flow = (SocketWireMessage) pendingFlows.elementAt(0);
                    pendingFlows.removeElementAt(0);
                    return flow;
                }
                if (connected && !quiescing && !pendingMessages.isEmpty()) {
                    SocketWireMessage message = (SocketWireMessage) pendingMessages.elementAt(0);
                    pendingMessages.removeElementAt(0);
                    actualInFlight++;
                    return message;
                }
                if (comms.isDisconnecting() || comms.isDisconnected() || comms.isClosed()) {
                    return null;
                }
                try {
                    AndroidLog.debug(TAG, "wait for queueLock");
                    queueLock.wait();
                } catch (InterruptedException e) {
                    return null;
                }
            }
        }
    }

    /** Called by the sender once a frame is on the wire. */
    public void notifySent(SocketWireMessage message) {
        lastOutboundTime = System.currentTimeMillis();
        AndroidLog.debugFormat(TAG, "notifySent key={0}", new Object[]{message.getMsgIdText()});
        if (message instanceof RawFrame && message.type == SocketFrameType.PUBACK) {
            // Our own acks need no answer: their token ends as soon as they are written.
            SocketToken token = tokenStore.removeToken(message);
            if (token != null) {
                token.state.markComplete(null, null);
                callback.queueOrDispatch(token);
            }
        } else if (message instanceof PingRequestFrame) {
            lastPingSent = lastOutboundTime;
            pingOutstanding = true;
        }
    }

    /** An ack for something we sent: PUBACK, CONNACK or PINGRESP. */
    public void notifyReceivedAck(SocketWireMessage ack) {
        lastInboundTime = System.currentTimeMillis();
        SocketToken token = tokenStore.removeToken(ack);
        AndroidLog.debugFormat(TAG, "received ack key={0} token={1}", new Object[]{ack.getMsgIdText(), token});
        if (ack instanceof PingFrame) {
            pingOutstanding = false;
        }
        RRSocketException failure = null;
        if (ack instanceof ConnAckFrame) {
            int returnCode = ((ConnAckFrame) ack).returnCode;
            if (returnCode == 0) {
                connected();
                comms.connectComplete();
            } else {
                failure = new RRSocketException(returnCode);
            }
        } else if (ack.type == SocketFrameType.PUBACK) {
            synchronized (queueLock) {
                if (actualInFlight > 0) {
                    actualInFlight--;
                }
            }
        }
        if (token != null) {
            token.state.response = ack;
            token.state.markComplete(ack, failure);
            callback.queueOrDispatch(token);
        }
        if (failure != null) {
            comms.shutdownConnection(null, failure);
        }
        checkQuiesceLock();
    }

    /** A frame the device started: data frames go to the callback, a ping is answered. */
    public void notifyReceivedMsg(SocketWireMessage message) throws RRSocketException {
        lastInboundTime = System.currentTimeMillis();
        if (message instanceof PublishFrame || message instanceof BlobFrame || message instanceof PayloadFrame) {
            callback.messageArrived(message);
        } else if (message instanceof PingRequestFrame) {
            PingFrame response = new PingFrame(SocketFrameType.PINGRESP, message.protocolVersion);
            synchronized (queueLock) {
                pendingFlows.addElement(response);
                queueLock.notifyAll();
            }
        } else {
            AndroidLog.warn(TAG, "unexpected frame " + message);
        }
    }

    /**
     * Keep-alive check, run by the ping timer: sends a ping when nothing went out or came in for a
     * keep-alive period, and drops the connection when a ping stays unanswered for two periods.
     * Returns the delay until the next check.
     */
    public long checkForActivity() {
        if (!connected || keepAliveMillis <= 0) {
            return keepAliveMillis;
        }
        long now = System.currentTimeMillis();
        if (pingOutstanding && now - lastPingSent >= 2 * keepAliveMillis) {
            AndroidLog.warn(TAG, "ping timeout, last inbound " + (now - lastInboundTime) + " ms ago");
            comms.shutdownConnection(null, new RRSocketException(RRSocketException.REASON_CODE_CLIENT_TIMEOUT));
            return keepAliveMillis;
        }
        if (!pingOutstanding && (now - lastOutboundTime >= keepAliveMillis || now - lastInboundTime >= keepAliveMillis)) {
            PingRequestFrame ping = new PingRequestFrame(comms.client.userContext);
            try {
                send(ping, new SocketToken());
            } catch (RRSocketException e) {
                AndroidLog.error(TAG, "ping not queued", e);
            }
        }
        return keepAliveMillis;
    }

    /** The connection is up: restore or start the session values and start the keep-alive. */
    public void connected() {
        long now = System.currentTimeMillis();
        lastInboundTime = now;
        lastOutboundTime = now;
        pingOutstanding = false;
        KiiePersistence persistence = comms.client.persistence;
        byte[] saved = persistence == null ? null : persistence.load();
        if (saved != null && saved.length == 8) {
            ByteBuffer buffer = ByteBuffer.wrap(saved);
            sessionId = buffer.getInt();
            sessionKey = buffer.getInt();
        } else {
            sessionId = (int) (now / 1000);
            sessionKey = (int) (now % 1000);
            if (persistence != null) {
                persistence.save(ByteBuffer.allocate(8).putInt(sessionId).putInt(sessionKey).array());
            }
        }
        connected = true;
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
        pingSender.first = comms;
        pingSender.third = comms.client.clientId;
        pingSender.startPingTimer();
    }

    /** Reschedules the keep-alive check on the ping sender's timer. */
    public void schedulePing(long delay) {
        Object timer = pingSender.second;
        if (connected && timer instanceof Timer) {
            try {
                ((Timer) timer).schedule(new com.zenreno.homesec.StatsTimerTask(pingSender, 2), delay);
            } catch (IllegalStateException cancelled) {
                // The timer was cancelled by a disconnect in the meantime.
            }
        }
    }

    /** The connection is gone: stop the keep-alive and fail every outstanding token. */
    public void disconnected(RRSocketException reason) {
        connected = false;
        Object timer = pingSender.second;
        if (timer instanceof Timer) {
            ((Timer) timer).cancel();
            pingSender.second = null;
        }
        RRSocketException failure = reason != null ? reason : new RRSocketException(32109);
        for (SocketToken token : tokenStore.getAllTokens()) {
            if (!token.state.completed) {
                token.state.markComplete(null, failure);
                callback.queueOrDispatch(token);
            }
        }
        tokenStore.clear();
        synchronized (queueLock) {
            pendingFlows.clear();
            pendingMessages.clear();
            actualInFlight = 0;
            queueLock.notifyAll();
        }
    }

    /** Called by the callback worker when a token it dispatched has completed. */
    public void handleComplete(SocketToken token) {
        String key = token.state.key;
        if (key != null) {
            synchronized (tokenStore.tokens) {
                if (tokenStore.tokens.get(key) == token) {
                    tokenStore.tokens.remove(key);
                }
            }
        }
        checkQuiesceLock();
    }

    public void notifyQueueLock() {
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
    }

    /** Wakes a quiescing disconnect once nothing is in flight or queued any more. */
    public void checkQuiesceLock() {
        if (quiescing && tokenStore.count() == 0 && pendingFlows.isEmpty() && (callback == null || callback.isIdle())) {
            synchronized (quiesceLock) {
                quiesceLock.notifyAll();
            }
        }
    }

    public synchronized void addSentBytes(int count) {
        sentBytes += count;
    }

    public void close() {
        synchronized (queueLock) {
            pendingMessages.clear();
            pendingFlows.clear();
        }
        tokenStore.clear();
    }
}
