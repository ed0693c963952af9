/*
 * Runs one worker thread that drains two queues: tokens for finished operations, whose callbacks
 * must run, and data frames received on the connection. Producers add work through queueOrDispatch
 * and messageArrived. Each pass of run takes at most one token and one frame, runs callbacks
 * through invokeCallback, hands frame payloads to deliverPayload and then acknowledges the frame
 * through the connection. state is the worker's own lifecycle and workState is the requested one,
 * both guarded by stateLock; workLock wakes the worker and spaceLock wakes producers waiting for
 * room. start2 must come before frames can be processed, and stop waits until run has set STOPPED.
 */
package com.zenreno.internal.common.socket.internal;

import android.os.RemoteException;

import androidx.appcompat.widget.SocketMessage;
import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.android.service.sock.LocalClientService;
import com.zenreno.internal.common.socket.ISocketMessageListener;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;
import com.zenreno.sdk.aidl.ISocketMessageClient;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import app.socket.BlobFrame;
import app.socket.PayloadFrame;
import app.socket.PublishFrame;
import app.socket.RawFrame;
import app.socket.SocketWireMessage;

import app.socket2.SocketDeliveryToken;
import app.socket2.SocketToken;

import app.callbacks.ActionCallbacks;

public final class SocketMessageDispatcher implements Runnable {
    public LocalClientService.ServiceBinding clientBinding;
    public final ClientStateMachine connection;
    /**
     * Frames waiting for the worker; messageArrived holds producers back once ten are queued.
     */
    public final Vector receivedMessages;
    /**
     * Tokens whose callbacks run on the worker thread, in arrival order.
     */
    public final Vector pendingCallbacks;
    public final Object spaceLock;
    /**
     * Set RUNNING by run when the thread starts and STOPPED when it exits; quiesce moves it from
     * RUNNING to QUIESCING.
     */
    public CommsCallback$State state;
    /**
     * Set RUNNING by start2 before the thread starts and STOPPED by stop, which is what ends the
     * run loop.
     */
    public CommsCallback$State workState;
    public ClientState callbackHandler;
    /**
     * The thread executing run, cleared when it exits; stop compares against it so the worker
     * never waits for itself.
     */
    public Thread workerThread;
    public String threadName;
    public final Object stateLock;
    public final Object workLock;
    public final ArrayList messageListeners;

    public SocketMessageDispatcher(ClientStateMachine connection) {
        super();
        this.stateLock = new Object();
        this.workLock = new Object();
        this.spaceLock = new Object();
        this.state = CommsCallback$State.STOPPED;
        this.workState = CommsCallback$State.STOPPED;
        this.connection = connection;
        this.receivedMessages = new Vector(10);
        this.pendingCallbacks = new Vector(10);
        this.messageListeners = new ArrayList();
    }

    /**
     * The worker counts as running when it has started, including while quiescing, and no stop has
     * been requested. For example, state QUIESCING with workState RUNNING gives true, so a
     * quiescing worker keeps draining its queues.
     */
    public final boolean isRunning() {
        boolean running = false;
        synchronized (this.stateLock) {
            if ((this.state == CommsCallback$State.RUNNING || this.state == CommsCallback$State.QUIESCING) && this.workState == CommsCallback$State.RUNNING) {
                running = true;
            }
        }
        return running;
    }

    /**
     * True in the window after stop sets workState to STOPPED and before run sets state to
     * STOPPED.
     */
    private boolean isStopping() {
        synchronized (this.stateLock) {
            return this.state != CommsCallback$State.STOPPED && this.workState == CommsCallback$State.STOPPED;
        }
    }

    private boolean isWorkerActive() {
        synchronized (this.stateLock) {
            return this.state != CommsCallback$State.STOPPED;
        }
    }

    /**
     * While the worker runs, the token is queued and the worker is woken. Otherwise the callback
     * runs on the caller's thread, and if it throws, the connection is shut down with the wrapped
     * error.
     */
    public final void queueOrDispatch(SocketToken token) {
        if (this.isRunning()) {
            this.pendingCallbacks.addElement(token);
            synchronized (this.workLock) {
                AndroidLog.debugFormat("OooO0OO", "new workAvailable. key={0}", new Object[]{token.state.key});
                this.workLock.notifyAll();
            }
        } else {
            try {
                this.invokeCallback(token);
            } catch (Throwable e) {
                AndroidLog.errorFormat("OooO0OO", "asyncOperationComplete", "callback threw ex:", null, e);
                this.connection.shutdownConnection(null, new RRSocketException(e));
            }

        }
    }

    /**
     * Registered listeners take precedence, and the bound service is used only when the list is
     * empty. On the service path the frame's flags choose the route: isBlob, then complete, then
     * plain text.
     */
    public final void deliverPayload(SocketMessage envelope) throws RemoteException {
        boolean handled = false;
        Iterator iterator = this.messageListeners.iterator();

        while (iterator.hasNext()) {
            ISocketMessageListener listener = (ISocketMessageListener) iterator.next();
            envelope.getClass();
            listener.onMessageArrived();
            handled = true;
        }

        if (this.clientBinding != null && !handled) {
            envelope.getClass();
            LocalClientService.ServiceBinding binding = this.clientBinding;
            byte[] jsonData = (byte[]) envelope.payload;
            LocalClientService localClientService = binding.getService();
            // A null payload is logged and dropped; when the service has no socket client, nothing
            // is forwarded either.
            if (jsonData == null) {
                LocalClientService.Companion.logError("socket message payload null");
                return;
            }

            if (localClientService.getSocketMessageClient() != null) {
                if (envelope.isBlob) {
                    // Protobuf payloads start with a "PB" prefix that is stripped before forwarding
                    byte[] ver = Arrays.copyOfRange(jsonData, 0, 2);
                    ver.getClass();
                    Charset charset = StandardCharsets.UTF_8;
                    charset.getClass();
                    if ("PB".equals(new String(ver, charset))) {
                        byte[] pbData2 = Arrays.copyOfRange(jsonData, 2, jsonData.length);
                        pbData2.getClass();
                        ISocketMessageClient client = binding.getService().getSocketMessageClient();
                        client.getClass();
                        client.onMessagePbArrived((String) envelope.version, binding.getDuid(), pbData2);
                    }
                } else {
                    if (envelope.complete) {
                        // Map payloads are forwarded as raw bytes
                        ISocketMessageClient client = binding.getService().getSocketMessageClient();
                        client.getClass();
                        client.onMessageMapArrived((String) envelope.version, binding.getDuid(), jsonData);
                    } else {
                        // Payloads that are neither blob nor complete are decoded as UTF-8 text
                        // and logged before being forwarded as a string.
                        String responseJson = new String(jsonData, kotlin.text.Charsets.UTF_8);
                        LocalClientService.Companion.logInfo("dispatching socket dps: " + responseJson);
                        ISocketMessageClient client = binding.getService().getSocketMessageClient();
                        client.getClass();
                        client.onMessageArrived((String) envelope.version, binding.getDuid(), responseJson);
                    }
                }
            }
        }
    }

    /**
     * Locking on the token keeps completion handling and callbacks for one token from interleaving
     * with other threads that lock the same token. A completed token first goes to
     * callbackHandler.handleComplete, then notifyComplete runs, and only then does the action
     * callback fire.
     */
    public final void invokeCallback(SocketToken token) {
        synchronized (token) {
            AndroidLog.debugFormat("OooO0OO", "callback and notify for key={0}", new Object[]{token.state.key});
            if (token.state.completed) {
                this.callbackHandler.handleComplete(token);
            }

            token.state.notifyComplete();
            if (!token.state.notified) {
                if (this.clientBinding != null && token instanceof SocketDeliveryToken && token.state.completed) {
                    LocalClientService.ServiceBinding binding = this.clientBinding;
                    SocketDeliveryToken delToken = (SocketDeliveryToken) token;
                    binding.getClass();
                }

                // The callback gets onSuccess when the token carries no exception and onFailure
                // with that exception otherwise. A token without an action callback gets neither.
                ActionCallbacks listener = (ActionCallbacks) token.state.actionCallback;
                if (listener != null) {
                    RRSocketException exception = token.state.exception;
                    String topic = token.state.key;
                    if (exception == null) {
                        AndroidLog.debugFormat("OooO0OO", "call onSuccess key={0}", new Object[]{topic});
                        listener.onSuccess(token);
                    } else {
                        AndroidLog.debugFormat("OooO0OO", "call onFailure key {0}", new Object[]{topic});
                        listener.onFailure(token.state.exception);
                    }
                }
            }

            // Marking completed delivery tokens as notified means a later call for the same token
            // skips the action callback.
            if (token.state.completed && token instanceof SocketDeliveryToken) {
                token.state.notified = true;
            }

        }
    }

    /**
     * Each of the three frame handlers forwards the frame's payload and then sends a PUBACK
     * carrying the same msgId and protocol version, without waiting for it to be sent. If
     * deliverPayload throws, the acknowledgement is never sent.
     */
    public final void handleIncomingMessage(BlobFrame message) throws RemoteException, RRSocketException {
        AndroidLog.debugFormat("OooO0OO", "call messageArrived key={0}", new Object[]{message.msgId});
        deliverPayload(message.codecInfo);

        // Ack the message
        RawFrame reply = new RawFrame(SocketFrameType.PUBACK, message.protocolVersion);
        reply.msgId = message.msgId;
        connection.sendNoWait(reply, new SocketToken());
    }

    public final void handleIncomingDpsMessage(PublishFrame message) throws RemoteException, RRSocketException {
        AndroidLog.debugFormat("OooO0OO", "call messageArrived key={0}", new Object[]{message.msgId});
        deliverPayload(message.codecInfo);

        // Ack the message
        RawFrame reply = new RawFrame(SocketFrameType.PUBACK, message.protocolVersion);
        reply.msgId = message.msgId;
        connection.sendNoWait(reply, new SocketToken());
    }

    public final void handleIncomingRawMessage(PayloadFrame message) throws RemoteException, RRSocketException {
        AndroidLog.debugFormat("OooO0OO", "call messageArrived key={0}", new Object[]{message.msgId});
        deliverPayload(message.codecInfo);

        // Ack the message
        RawFrame reply = new RawFrame(SocketFrameType.PUBACK, message.protocolVersion);
        reply.msgId = message.msgId;
        connection.sendNoWait(reply, new SocketToken());
    }

    /**
     * Queues a data frame from the receiver for this worker; waits while ten are already queued,
     * unless the worker is quiescing or stopped.
     */
    public final void messageArrived(SocketWireMessage message) {
        synchronized (this.spaceLock) {
            // The wait is limited to 200 ms, so the size, running and quiescing checks are redone
            // even without a notify. An interrupt ends the wait early, and the frame is then
            // queued even if ten are already waiting.
            while (this.isRunning() && !this.isQuiescing() && this.receivedMessages.size() >= 10) {
                try {
                    this.spaceLock.wait(200L);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        // While quiescing, new frames are discarded instead of queued, so the queue can drain
        // toward isIdle.
        if (!this.isQuiescing()) {
            this.receivedMessages.addElement(message);
            synchronized (this.workLock) {
                this.workLock.notifyAll();
            }
        }
    }

    /**
     * Idle means quiescing with both queues empty; a running worker is never idle, even with empty
     * queues.
     */
    public final boolean isIdle() {
        return this.isQuiescing() && this.pendingCallbacks.size() == 0 && this.receivedMessages.size() == 0;
    }

    public final boolean isQuiescing() {
        synchronized (this.stateLock) {
            return this.state == CommsCallback$State.QUIESCING;
        }
    }

    /**
     * Only a RUNNING worker moves to QUIESCING. Waking spaceLock releases producers blocked in
     * messageArrived, so they see the quiescing state and drop their frames.
     */
    public final void quiesce() {
        synchronized (this.stateLock) {
            if (this.state == CommsCallback$State.RUNNING) {
                this.state = CommsCallback$State.QUIESCING;
            }
        }

        synchronized (this.spaceLock) {
            AndroidLog.debug("OooO0OO", "quiesce notify spaceAvailable");
            this.spaceLock.notifyAll();
        }
    }

    /**
     * A new thread starts only when state is STOPPED. Both queues are cleared first, so anything
     * left from an earlier run is discarded. workState is set before the thread starts, so
     * isRunning becomes true as soon as run sets state.
     */
    public final void start2(String threadName) {
        this.threadName = threadName;
        // A worker told to stop may still be winding down; wait until it has set STOPPED.
        while (this.isStopping()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        synchronized (this.stateLock) {
            if (this.state == CommsCallback$State.STOPPED) {
                this.receivedMessages.clear();
                this.pendingCallbacks.clear();
                this.workState = CommsCallback$State.RUNNING;
                (new Thread(this)).start();
            }
        }

        // An interrupt ends this poll early and is kept on the thread.
        while (!this.isRunning()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

    }

    public final void stop() {
        synchronized (this.stateLock) {
        }

        // A stop is requested only while running; otherwise nothing happens.
        if (this.isRunning()) {
            AndroidLog.debug("OooO0OO", "stopping");
            synchronized (this.stateLock) {
                // Clearing workState makes isRunning false, which ends the run loop on its next
                // check.
                this.workState = CommsCallback$State.STOPPED;
            }

            // When stop is called from the worker itself, for example inside a callback, it does
            // not wait, because run cannot finish until stop returns.
            if (!Thread.currentThread().equals(this.workerThread)) {
                synchronized (this.workLock) {
                    AndroidLog.debug("OooO0OO", "notify workAvailable and wait for run to finish");
                    this.workLock.notifyAll();
                }

                // Polls every 100 ms until run has set STOPPED, calling notifyQueueLock on each
                // pass.
                while (this.isWorkerActive()) {
                    try {
                        Thread.sleep(100L);
                    } catch (Exception e) {
                    }

                    this.callbackHandler.notifyQueueLock();
                }
            }

            AndroidLog.debug("OooO0OO", "stopped");
        }

    }

    @Override
    public final void run() {
        Thread.currentThread().setName(this.threadName);
        this.workerThread = Thread.currentThread();
        synchronized (this.stateLock) {
            this.state = CommsCallback$State.RUNNING;
        }

        // The loop ends once isRunning is false, whether from stop or because the state is
        // STOPPED.
        while (this.isRunning()) {
            try {
                try {
                    synchronized (this.workLock) {
                        // Producers add to a queue before taking workLock to notify. Checking the
                        // queues while holding workLock means work added earlier is seen here, and
                        // work added later sends a notify that this wait receives. stop also
                        // notifies, so a stop request wakes this wait.
                        if (this.isRunning() && this.receivedMessages.isEmpty() && this.pendingCallbacks.isEmpty()) {
                            AndroidLog.debug("OooO0OO", "wait for workAvailable");
                            this.workLock.wait();
                        }
                    }
                } catch (InterruptedException e) {
                }

                if (this.isRunning()) {
                    SocketToken token;
                    // One token and then one frame are taken per pass, so callbacks and incoming
                    // frames take turns and neither queue starves the other.
                    synchronized (this.pendingCallbacks) {
                        if (!this.pendingCallbacks.isEmpty()) {
                            token = (SocketToken) this.pendingCallbacks.elementAt(0);
                            this.pendingCallbacks.removeElementAt(0);
                        } else {
                            token = null;
                        }
                    }

                    if (token != null) {
                        this.invokeCallback(token);
                    }

                    SocketWireMessage message;
                    synchronized (this.receivedMessages) {
                        if (!this.receivedMessages.isEmpty()) {
                            message = (SocketWireMessage) this.receivedMessages.elementAt(0);
                            this.receivedMessages.removeElementAt(0);
                        } else {
                            message = null;
                        }
                    }

                    // Each frame is sent to the handler for its type. A handler exception is
                    // swallowed, so that frame is dropped without an acknowledgement and the loop
                    // goes on.
                    if (message != null) {
                        if (message instanceof PublishFrame) {
                            try {
                                this.handleIncomingDpsMessage((PublishFrame) message);
                            } catch (Exception ex) {
                            }
                        } else if (message instanceof BlobFrame) {
                            try {
                                this.handleIncomingMessage((BlobFrame) message);
                            } catch (Exception ex) {
                            }
                        } else if (message instanceof PayloadFrame) {
                            try {
                                this.handleIncomingRawMessage((PayloadFrame) message);
                            } catch (Exception ex) {
                            }
                        } else {
                            AndroidLog.warn("OooO0OO", "handleMessage: unknown message type");
                        }
                    }
                }

                // While quiescing, callbackHandler.checkQuiesceLock runs after every pass.
                if (this.isQuiescing()) {
                    this.callbackHandler.checkQuiesceLock();
                }
            } catch (Throwable e) {
                AndroidLog.debug("OooO0OO", "callback threw exception", e);
                this.connection.shutdownConnection(null, new RRSocketException(e));
            } finally {
                // A frame may have been removed during this pass, so producers waiting for room
                // are woken every time, even after an error.
                synchronized (this.spaceLock) {
                    AndroidLog.debug("OooO0OO", "notify spaceAvailable");
                    this.spaceLock.notifyAll();
                }
            }
        }

        // Setting STOPPED releases the waits in stop and start2, and lets a later start2 create a
        // new thread.
        synchronized (this.stateLock) {
            this.state = CommsCallback$State.STOPPED;
        }
        this.workerThread = null;

    }
}
