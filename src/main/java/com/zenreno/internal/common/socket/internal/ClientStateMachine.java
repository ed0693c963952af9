package com.zenreno.internal.common.socket.internal;

import androidx.camera.core.impl.utils.AndroidLog;
import androidx.work.impl.utils.o0Oo0oo_2;

import com.zenreno.internal.common.socket.RRSocketException;

import java.io.IOException;

import app.crypto2.DilithiumPolyCodec;
import app.socket.ConnectFrame;
import app.socket.SocketWireMessage;
import app.socket2.AsyncSocketClient;
import app.socket2.SocketToken;
import sockettoken.IConnect;

/**
 * Connection lifecycle of one device socket client: connect runs in the background (receiver,
 * sender and callback threads on the network module's streams, then the connect frame), frames go
 * out through ClientState, and shutdownConnection tears everything down once.
 */
public final class ClientStateMachine {
    public static final int CONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int DISCONNECTING = 2;
    public static final int DISCONNECTED = 3;
    public static final int CLOSED = 4;

    /** Keep-alive settings; the ping sender reads pingInterval for its first check. */
    public static final class Options {
        public long pingInterval = 10000L;
    }

    public final String tag = "ClientComms";
    public final AsyncSocketClient client;
    public final ClientState clientState;
    public final TokenStore tokenStore;
    public final SocketMessageDispatcher callback;
    /** The same callback worker, under the name the service sets its binding through. */
    public final SocketMessageDispatcher listener;
    /** Where the receiver hands incoming data frames (the callback worker). */
    public final SocketMessageDispatcher receiveListener;
    public final Options options = new Options();
    public NetworkModule[] networkModules;
    public int networkModuleIndex;
    public volatile int connectionState = DISCONNECTED;
    public SocketWorker receiver;
    public SocketWorker sender;
    private boolean closePending;
    private boolean stoppingComms;

    public ClientStateMachine(AsyncSocketClient client, DilithiumPolyCodec pingSender, String userName, String userContext) {
        this.client = client;
        this.clientState = new ClientState(this, pingSender);
        this.tokenStore = clientState.tokenStore;
        this.callback = new SocketMessageDispatcher(this);
        this.callback.callbackHandler = clientState;
        this.clientState.callback = callback;
        this.clientState.keepAliveMillis = options.pingInterval;
        this.listener = callback;
        this.receiveListener = callback;
        AndroidLog.debugFormat(tag, "<init> user={0} context={1}", new Object[]{userName, userContext});
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public boolean isConnecting() {
        return connectionState == CONNECTING;
    }

    public boolean isDisconnecting() {
        return connectionState == DISCONNECTING;
    }

    public boolean isDisconnected() {
        return connectionState == DISCONNECTED;
    }

    public boolean isClosed() {
        return connectionState == CLOSED;
    }

    /** Starts connecting in the background; the token completes when the CONNACK arrives. */
    public void connect(ConnectFrame frame, IConnect token) throws RRSocketException {
        synchronized (this) {
            if (!isDisconnected() || closePending) {
                AndroidLog.debugFormat(tag, "connect failed: not disconnected {0}", new Object[]{connectionState});
                if (isClosed() || closePending) {
                    throw new RRSocketException(RRSocketException.REASON_CODE_CLIENT_CLOSED);
                }
                if (isConnecting()) {
                    throw new RRSocketException(RRSocketException.REASON_CODE_CONNECT_IN_PROGRESS);
                }
                if (isDisconnecting()) {
                    throw new RRSocketException(RRSocketException.REASON_CODE_CLIENT_DISCONNECTING);
                }
                throw new RRSocketException(32100);
            }
            AndroidLog.debug(tag, "state=CONNECTING");
            connectionState = CONNECTING;
            stoppingComms = false;
            Thread connectThread = new Thread(new o0Oo0oo_2(this, this, token, frame));
            connectThread.start();
        }
    }

    /** The CONNACK said yes. */
    public void connectComplete() {
        synchronized (this) {
            AndroidLog.debug(tag, "state=CONNECTED");
            connectionState = CONNECTED;
        }
    }

    /**
     * Queues a frame. While connecting only the connect frame itself may go; otherwise the client
     * must be connected.
     */
    public void send(SocketWireMessage message, IConnect token) throws RRSocketException {
        if (isConnected() || (isConnecting() && message instanceof ConnectFrame)) {
            clientState.send(message, token);
            return;
        }
        AndroidLog.debugFormat(tag, "failed: not connected, state={0}", new Object[]{connectionState});
        throw new RRSocketException(32104);
    }

    /** Like send, but for replies while connected: dropped (not thrown) otherwise. */
    public void sendNoWait(SocketWireMessage message, IConnect token) throws RRSocketException {
        if (isConnected()) {
            clientState.send(message, token);
        } else {
            AndroidLog.debugFormat(tag, "not connected, dropping {0}", new Object[]{message});
        }
    }

    /**
     * Stops the threads and the network module, fails the outstanding tokens with reason and
     * completes token; runs once per connection, later calls return at once.
     */
    public void shutdownConnection(IConnect token, RRSocketException reason) {
        synchronized (this) {
            if (stoppingComms || isClosed()) {
                return;
            }
            stoppingComms = true;
            AndroidLog.debugFormat(tag, "shutdownConnection reason={0}", new Object[]{reason});
            connectionState = DISCONNECTING;
        }
        callback.stop();
        if (receiver != null) {
            receiver.stop();
        }
        try {
            if (networkModules != null) {
                NetworkModule networkModule = networkModules[networkModuleIndex];
                if (networkModule != null) {
                    networkModule.stop();
                }
            }
        } catch (IOException ignored) {
            // The socket is being dropped anyway.
        }
        clientState.disconnected(reason);
        if (sender != null) {
            sender.stop();
        }
        if (token != null) {
            SocketToken socketToken = (SocketToken) token;
            if (!socketToken.state.completed) {
                socketToken.state.markComplete(null, reason);
            }
        }
        boolean close;
        synchronized (this) {
            AndroidLog.debug(tag, "state=DISCONNECTED");
            connectionState = DISCONNECTED;
            stoppingComms = false;
            close = closePending;
        }
        if (close) {
            try {
                close(true);
            } catch (RRSocketException ignored) {
                // close(true) only throws while connecting, which cannot be the case here.
            }
        }
    }

    /**
     * Closes the client for good. A connected client is closed only with force; one that is
     * disconnecting closes when the disconnect ends.
     */
    public void close(boolean force) throws RRSocketException {
        boolean shutdownFirst = false;
        synchronized (this) {
            if (isClosed()) {
                return;
            }
            if (isConnecting()) {
                throw new RRSocketException(RRSocketException.REASON_CODE_CONNECT_IN_PROGRESS);
            }
            if (isConnected()) {
                if (!force) {
                    throw new RRSocketException(32100);
                }
                shutdownFirst = true;
                closePending = true;
            } else if (isDisconnecting() || stoppingComms) {
                closePending = true;
                return;
            }
        }
        if (shutdownFirst) {
            // shutdownConnection sees closePending and comes back here once disconnected.
            shutdownConnection(null, null);
            return;
        }
        synchronized (this) {
            connectionState = CLOSED;
            closePending = false;
        }
        clientState.close();
        callback.stop();
    }
}
