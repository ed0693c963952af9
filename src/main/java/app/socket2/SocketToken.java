/*
 * Tracks one socket operation through a ConnectionHandle and lets a caller block until it
 * finishes. waitForCompletion reads the handle's completed, exception and response fields under
 * responseLock and waits on that lock. Progress therefore depends on other code setting those
 * fields and notifying responseLock. A failure, or a wait that ends without a response, surfaces
 * as an RRSocketException.
 */
package app.socket2;

import sockettoken.IConnect;
import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.common.socket.ISocketToken;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.internal.ConnectionHandle;

public class SocketToken implements ISocketToken, IConnect {
    public ConnectionHandle state = null;

    public SocketToken() {
        // The handle starts with every flag false and every reference null, and gets fresh
        // responseLock and sentLock objects. Tokens therefore never share a monitor.
        ConnectionHandle connectionHandle = new ConnectionHandle();
        connectionHandle.completed = false;
        connectionHandle.pending = false;
        connectionHandle.sent = false;
        connectionHandle.responseLock = new Object();
        connectionHandle.sentLock = new Object();
        connectionHandle.response = null;
        connectionHandle.exception = null;
        connectionHandle.message = null;
        connectionHandle.actionCallback = null;
        connectionHandle.client = null;
        connectionHandle.notified = false;
        this.state = connectionHandle;
    }

    // Blocks until the token completes or fails; a positive timeout limits the wait to a single round.
    public final void waitForCompletion(long timeout) throws RRSocketException {
        ConnectionHandle connectionHandle = this.state;
        AndroidLog.debug("OooOOO0", "wait max={0}" + timeout + " token=" + connectionHandle);
        // Every check and wait happens while holding responseLock, the monitor that completion
        // must notify.
        synchronized (connectionHandle.responseLock) {
            RRSocketException currentException = connectionHandle.exception;
            AndroidLog.debugFormat("OooOOO0",
                    "key={0} timeout={1} sent={2} completed={3} hasException={4} response={5} token={6}",
                    new Object[]{connectionHandle.key, timeout, connectionHandle.sent, connectionHandle.completed,
                            currentException == null ? "false" : "true", connectionHandle.response, connectionHandle},
                    currentException);
            while (true) {
                if (connectionHandle.completed) {
                    break;
                }
                // If an exception is already recorded, the wait is skipped and the check below
                // throws it.
                if (connectionHandle.exception == null) {
                    try {
                        AndroidLog.debug("OooOOO0", "key={0} wait max={1}");
                        Object lock = connectionHandle.responseLock;
                        if (timeout <= 0) {
                            // An untimed wait blocks until notified. The loop then rechecks
                            // completed and exception, which also covers spurious wakeups.
                            lock.wait();
                        } else {
                            lock.wait(timeout);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt becomes the handle's exception, so the next check throws it
                        // instead of waiting again.
                        connectionHandle.exception = new RRSocketException(e);
                    }
                }
                if (connectionHandle.completed) {
                    break;
                }
                if (connectionHandle.exception != null) {
                    AndroidLog.debug("OooOOO0", "failed with exceptionException: " + AndroidLog.stackTrace(connectionHandle.exception));
                    throw connectionHandle.exception;
                }
                // With a positive timeout only one wait round runs. For example, timeout 5000 with
                // no notify leaves the loop after about 5 seconds and falls to the result checks.
                if (timeout > 0) {
                    break;
                }
            }
        }
        AndroidLog.debugFormat("OooOOO0", "key={0} response={1}", new Object[]{connectionHandle.key, connectionHandle.response});
        RRSocketException failure = null;
        // Neither a response nor completion means the wait ended empty. The 32000 exception is
        // stored on the handle, so any later wait on this token skips waiting and throws it as
        // well.
        if (connectionHandle.response == null && !connectionHandle.completed) {
            AndroidLog.debug("OooOOO0", "key=" + connectionHandle.key + "token=" + connectionHandle);
            RRSocketException timeoutException = new RRSocketException(32000);
            connectionHandle.exception = timeoutException;
            failure = timeoutException;
        } else {
            // A completed token, or one with a response, still throws any exception recorded on
            // it.
            RRSocketException pendingException = connectionHandle.exception;
            if (pendingException != null) {
                failure = pendingException;
            }
        }
        if (failure != null) {
            throw failure;
        }
    }
}
