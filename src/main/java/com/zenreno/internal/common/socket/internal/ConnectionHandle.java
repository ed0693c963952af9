package com.zenreno.internal.common.socket.internal;

import com.zenreno.internal.common.socket.ISocketActionListener;
import com.zenreno.internal.common.socket.ISocketAsyncClient;
import com.zenreno.internal.common.socket.RRSocketException;

import app.socket.SocketWireMessage;

/**
 * The state behind one socket token: what was sent, whether it completed, the response or the
 * failure, and the locks waiters block on. A SocketToken sets the fields up; markComplete ends it.
 */
public final class ConnectionHandle {
    public volatile boolean completed;
    public volatile boolean pending;
    public volatile boolean sent;
    public Object responseLock = new Object();
    public Object sentLock = new Object();
    public SocketWireMessage response;
    public RRSocketException exception;
    public SocketWireMessage message;
    public ISocketActionListener actionCallback;
    public ISocketAsyncClient client;
    public boolean notified;
    public String key;

    /**
     * Records the response (or failure) and wakes every thread waiting on responseLock; a later
     * wait on this handle returns at once.
     */
    public void markComplete(SocketWireMessage response, RRSocketException exception) {
        synchronized (responseLock) {
            this.response = response;
            this.exception = exception;
            this.pending = false;
            this.completed = true;
            responseLock.notifyAll();
        }
        synchronized (sentLock) {
            this.sent = true;
            sentLock.notifyAll();
        }
    }

    /** Wakes every thread waiting on this handle again, after its callbacks have run. */
    public void notifyComplete() {
        synchronized (responseLock) {
            responseLock.notifyAll();
        }
        synchronized (sentLock) {
            this.sent = true;
            sentLock.notifyAll();
        }
    }
}
