/*
 * Runs one side of a socket connection on its own thread. The receiver reads frames from a
 * FrameReader and routes them into ClientState; the sender takes queued messages from ClientState
 * and writes them through a FrameWriter. The constructor used decides the side, since exactly one
 * of in and out is set. start and stop guard the thread under the lifecycle lock, and a worker can
 * be started again after its run has ended. A read or write failure stops the loop and, unless a
 * disconnect is already under way, asks ClientStateMachine to shut the connection down.
 */
package com.zenreno.internal.common.socket.internal;

import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.socket.ConnAckFrame;
import app.socket.FrameReader;
import app.socket.FrameWriter;
import app.socket.PingFrame;
import app.socket.RawFrame;
import app.socket.SocketWireMessage;

/**
 * One I/O thread of a connection. Built on an input stream it is the receiver: it reads frames
 * and hands acks to ClientState and everything else to the callback worker. Built on an output
 * stream it is the sender: it writes what ClientState queues. Any I/O failure shuts the
 * connection down.
 */
public final class SocketWorker implements Runnable {
    private static final String TAG = "SocketWorker";

    private final ClientStateMachine comms;
    private final ClientState clientState;
    private final TokenStore tokenStore;
    private final FrameReader in;
    private final FrameWriter out;
    private final SocketMessageDispatcher receiveListener;
    private final Object lifecycle = new Object();
    /**
     * The loop reads this on the worker thread while stop and stopAndShutdown write it from other
     * threads, hence volatile.
     */
    private volatile boolean running;
    private Thread thread;

    /** Receiver. */
    public SocketWorker(ClientStateMachine comms, ClientState clientState, TokenStore tokenStore, InputStream input, SocketMessageDispatcher receiveListener) {
        this.comms = comms;
        this.clientState = clientState;
        this.tokenStore = tokenStore;
        // The frame reader decodes with the device's local key, which the client carries as its
        // user name.
        this.in = new FrameReader(clientState, input, comms.client.userName);
        this.out = null;
        this.receiveListener = receiveListener;
    }

    /** Sender. */
    public SocketWorker(ClientStateMachine comms, ClientState clientState, TokenStore tokenStore, OutputStream output) {
        this.comms = comms;
        this.clientState = clientState;
        this.tokenStore = tokenStore;
        this.in = null;
        FrameWriter writer = new FrameWriter();
        writer.stats = clientState;
        writer.buffer = new BufferedOutputStream(output);
        this.out = writer;
        this.receiveListener = null;
    }

    public void start(String threadName) {
        synchronized (lifecycle) {
            // A second start while the thread is still running does nothing.
            if (!running) {
                running = true;
                thread = new Thread(this, threadName);
                thread.start();
            }
        }
    }

    /** Stops the thread and, unless called from it, waits for it to end. */
    public void stop() {
        Thread worker;
        synchronized (lifecycle) {
            running = false;
            worker = thread;
        }
        // Only the sender waits on ClientState's queue, so only it is notified; the receiver sees
        // running as false at its next loop check.
        if (out != null) {
            clientState.notifyQueueLock();
        }
        // A thread can't end while it waits for itself, so joining the current thread would just
        // wait out the full 2 seconds; either way the join gives up after 2 seconds.
        if (worker != null && worker != Thread.currentThread()) {
            try {
                worker.join(2000L);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (in != null) {
            receive();
        } else {
            send();
        }
        // Clearing both fields here lets a later start create a fresh thread.
        synchronized (lifecycle) {
            running = false;
            thread = null;
        }
    }

    private void receive() {
        while (running) {
            try {
                SocketWireMessage message = in.readFrame();
                if (message == null) {
                    // A read timeout mid-frame; the partial frame is kept and reading goes on.
                    continue;
                }
                if (message instanceof ConnAckFrame || message instanceof PingFrame
                        || (message instanceof RawFrame && message.type == SocketFrameType.PUBACK)) {
                    clientState.notifyReceivedAck(message);
                } else {
                    clientState.notifyReceivedMsg(message);
                }
            } catch (RRSocketException | IOException e) {
                AndroidLog.error(TAG, "receiver stopping", e);
                // stopAndShutdown clears running, so this loop ends after the first failure.
                stopAndShutdown(e);
            }
        }
    }

    private void send() {
        while (running) {
            SocketWireMessage message = clientState.get();
            if (message == null) {
                // An empty queue ends the sender only once the connection is disconnecting,
                // disconnected or closed; otherwise it asks the queue again.
                if (comms.isDisconnecting() || comms.isDisconnected() || comms.isClosed()) {
                    running = false;
                }
                continue;
            }
            try {
                out.writeFrame(message);
                out.flush();
                // notifySent runs only after the flush succeeded, so a message whose write throws
                // is never reported as sent.
                clientState.notifySent(message);
            } catch (IOException e) {
                AndroidLog.error(TAG, "sender stopping", e);
                stopAndShutdown(e);
            }
        }
    }

    private void stopAndShutdown(Exception cause) {
        // Only the first failure while running triggers a shutdown, so a later failure or an I/O
        // error after stop does not shut the connection down again; during a disconnect no
        // shutdown is requested at all.
        boolean wasRunning = running;
        running = false;
        if (wasRunning && !comms.isDisconnecting()) {
            // Other exceptions are wrapped in an RRSocketException with reason code 32109, keeping
            // the cause.
            RRSocketException reason = cause instanceof RRSocketException ? (RRSocketException) cause : new RRSocketException(32109, cause);
            comms.shutdownConnection(null, reason);
        }
    }
}
