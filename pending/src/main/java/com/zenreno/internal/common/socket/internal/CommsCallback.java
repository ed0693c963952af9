/*
 * Runs one worker that drains two queues, completed action tokens and incoming wire messages, and
 * hands each item to the token's listener, the message listeners or the shared socket callback.
 * Callers add tokens through enqueueAction, which wakes the worker on workLock. The
 * incomingMessages vector is public and filled from outside this class. start2 clears the queues,
 * sets runState to RUNNING, launches run on a new thread or an executor, and then polls until run
 * has set state to RUNNING. Dispatch goes on only while both fields agree (see isRunning). stop
 * clears runState and waits for the worker to write STOPPED into state; quiesce moves state to
 * QUIESCING so the client state can finish once the queues drain.
 */
package com.zenreno.internal.common.socket.internal;

import com.zenreno.internal.common.socket.ISocketActionListener;
import com.zenreno.internal.common.socket.ISocketMessageListener;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.SocketActionToken;
import com.zenreno.internal.common.socket.SocketCallback;
import com.zenreno.internal.common.socket.SocketMessage;
import com.zenreno.internal.common.socket.internal.wire.WireMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import logging.LogUtil;

import comms.CommsReceipt;
import comms.IncomingMessage;

import tokens.ActionToken;

public class CommsCallback implements Runnable {
    public static final String TAG = CommsCallback.class.getSimpleName();

    /**
     * QUIESCING still counts as running, so queued work keeps being dispatched while the client
     * winds down.
     */
    public enum State {STOPPED, RUNNING, QUIESCING}

    /**
     * Written by the worker (RUNNING when run starts, STOPPED when it ends) and by quiesce, so it
     * shows whether a worker loop is actually alive.
     */
    public State state = State.STOPPED;
    /**
     * The requested state: start2 sets it to RUNNING and stop sets it to STOPPED, which makes the
     * worker leave its loop.
     */
    public State runState = State.STOPPED;
    public final Object stateLock = new Object(); // Used to synchronize changes to the state variables.

    public String threadName;
    /**
     * run casts each element to IncomingMessage, so any other WireMessage placed here throws
     * there, and the connection is shut down.
     */
    public Vector<WireMessage> incomingMessages;
    /**
     * FIFO of tokens waiting for their callbacks; run removes the head while holding this vector's
     * own monitor.
     */
    public Vector<SocketActionToken> pendingTokens;
    public SocketCallback socketCallback;
    public ClientState clientState;
    public ClientComms clientComms;
    /**
     * The worker waits on this lock while both queues are empty; enqueueAction and stop notify it.
     */
    public Object workLock = new Object();
    /**
     * Notified after every worker loop pass and by quiesce, so threads waiting for queue space
     * elsewhere can recheck.
     */
    public Object spaceLock = new Object();

    /**
     * Set only when an executor runs the worker; stop cancels it with interruption.
     */
    public Future<?> future;
    /**
     * Lets stop tell whether it is being called from the worker itself, where waiting for the
     * worker to finish could never end.
     */
    public Thread workerThread;

    /**
     * When at least one listener is registered, the listeners receive every message and
     * socketCallback.messageArrived is not called.
     */
    public ArrayList<ISocketMessageListener> messageListeners;

    public CommsCallback(ClientComms clientComms) {
        this.clientComms = clientComms;
        this.incomingMessages = new Vector<WireMessage>(10);
        this.pendingTokens = new Vector<SocketActionToken>(10);
        messageListeners = new ArrayList<>();
    }

    /**
     * If a worker is still live (state not STOPPED), no new one is launched, but the method still
     * waits for isRunning. An interrupt during either wait returns early with the interrupt flag
     * restored.
     */
    public void start2(String threadName, ExecutorService executorService) {
        this.threadName = threadName;

        // A worker told to stop may still be winding down; wait until it has set STOPPED.
        while (isStopping()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        synchronized (stateLock) {
            if (state == State.STOPPED) {
                // Clearing here means tokens or messages left from an earlier run are never
                // delivered by the new worker.
                incomingMessages.clear();
                pendingTokens.clear();
                // Set before launching, so isRunning turns true as soon as the new worker writes
                // state = RUNNING.
                runState = State.RUNNING;

                if (null == executorService) {
                    new Thread(this).start();
                } else {
                    future = executorService.submit(this);
                }
            }
        }

        // 等待线程开始
        while (!isRunning()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * With a live worker the token is queued and handled later on the worker thread. Otherwise it
     * is dispatched at once on the caller's thread, and any Throwable there shuts the connection
     * down.
     */
    public void enqueueAction(SocketActionToken token) {
        if (isRunning()) {
            pendingTokens.addElement(token);
            // 唤醒回调线程处理
            synchronized (workLock) {
                LogUtil.debugFormat(TAG, "new workAvailable. key={0}", new Object[]{token.operation.key});
                workLock.notifyAll();
            }
        } else {
            try {
                this.dispatchAction(token);
            } catch (Throwable ex) {
                LogUtil.traceError(TAG, "asyncOperationComplete", "callback threw ex:", null, ex);
                clientComms.shutdownConnection(null, new RRSocketException(ex));
            }
        }
    }

    /**
     * Chooses onSuccess when operation.exception is null and onFailure with that exception
     * otherwise; with no listener nothing happens.
     */
    public void fireActionListener(SocketActionToken token) {
        ISocketActionListener asyncB = token.operation.actionListener;
        if (asyncB != null) {
            if (token.operation.exception == null) {
                LogUtil.debugFormat(TAG, "call onSuccess key={0}", new Object[]{token.operation.key});
                asyncB.onSuccess(token);
            } else {
                LogUtil.debugFormat(TAG, "call onFailure key {0}", new Object[]{token.operation.key});
                asyncB.onFailure(token, token.operation.exception);
            }
        }
    }

    /**
     * Runs under the token's monitor. clientState.notifyComplete is called only for completed
     * operations, operation.notifyComplete always, and the callbacks only while notified is false.
     */
    public final void dispatchAction(SocketActionToken token) throws RRSocketException {
        synchronized (token) {
            LogUtil.debugFormat(TAG, "callback and notify for key={0}", new Object[]{token.operation.key});
            if (token.operation.completed) {
                clientState.notifyComplete(token);
            }

            token.operation.notifyComplete();
            if (!token.operation.notified) {
                // 调用onSuccess或者onFailure回调
                if (socketCallback != null && token instanceof ActionToken
                        && token.operation.completed) {
                    socketCallback.actionComplete((ActionToken) token);
                }
                fireActionListener(token);
            }

            // Only a completed ActionToken is marked notified, so dispatching it again skips the
            // callbacks, while other token types fire their listener on every dispatch.
            if (token.operation.completed && token instanceof ActionToken) {
                token.operation.notified = true;
            }
        }
    }

    /**
     * All registered listeners are called in order, then the receipt is sent. Example: with two
     * listeners both run and socketCallback does not; with none, socketCallback gets the message.
     * If a listener throws, no receipt is sent and the exception reaches run's catch.
     */
    public final void dispatchMessage(IncomingMessage message) throws RRSocketException, Exception {
        LogUtil.debugFormat(TAG, "call messageArrived key={0}", new Object[]{message.messageId});

        final SocketMessage receivedMessage = message.message;
        List<ISocketMessageListener> listeners = messageListeners;
        boolean listenerHandleMessage = false;
        for (ISocketMessageListener listener : listeners) {
            listener.onMessageArrived(receivedMessage);
            listenerHandleMessage = true;
        }
        if (socketCallback != null && listenerHandleMessage == false) {
            socketCallback.messageArrived(receivedMessage);
        }

        // Acknowledge the received message
        clientComms.send(new CommsReceipt(message), new SocketActionToken(clientComms.client.getClientId()));
    }

    public boolean isQuiescing() {
        synchronized (stateLock) {
            return state == State.QUIESCING;
        }
    }

    /**
     * True only while quiescing with both queues empty.
     */
    public boolean isQuiesced() {
        return isQuiescing() && pendingTokens.size() == 0 && incomingMessages.size() == 0;
    }

    /**
     * Needs both fields. Example: after stop, state is RUNNING and runState STOPPED, so this is
     * false and the worker exits; during quiesce, QUIESCING with RUNNING stays true.
     */
    public boolean isRunning() {
        synchronized (stateLock) {
            return (state == State.RUNNING || state == State.QUIESCING) && runState == State.RUNNING;
        }
    }

    /**
     * True in the gap after stop has cleared runState but before the worker has written STOPPED.
     */
    private boolean isStopping() {
        synchronized (stateLock) {
            return state != State.STOPPED && runState == State.STOPPED;
        }
    }

    private boolean isWorkerActive() {
        synchronized (stateLock) {
            return state != State.STOPPED;
        }
    }

    /**
     * Only RUNNING moves to QUIESCING; a STOPPED callback stays stopped. The spaceLock notify
     * happens in every case.
     */
    public void quiesce() {
        synchronized (stateLock) {
            if (state == State.RUNNING) {
                state = State.QUIESCING;
            }
        }

        // 通知等待空间的线程
        synchronized (spaceLock) {
            LogUtil.verbose(TAG, "quiesce notify spaceAvailable");
            spaceLock.notifyAll();
        }
    }

    /**
     * Cancels any executor future first, then, if running, clears runState. Unless called from the
     * worker, it wakes the worker and polls every 100 ms, calling clientState.wakeUp on each pass,
     * until state is STOPPED.
     */
    public void stop() {
        synchronized (stateLock) {
            if (null != future) {
                future.cancel(true);
            }
        }

        if (isRunning()) {
            LogUtil.verbose(TAG, "stopping");

            // 通知工作线程停止
            synchronized (stateLock) {
                runState = State.STOPPED;
            }

            // 等待工作线程结束
            if (!Thread.currentThread().equals(workerThread)) {
                synchronized (workLock) {
                    LogUtil.verbose(TAG, "notify workAvailable and wait for run to finish");
                    workLock.notifyAll();
                }
                while (isWorkerActive()) {
                    // Wait for the thread to finish
                    try {
                        Thread.sleep(100L);
                    } catch (Exception e) {
                    }
                    clientState.wakeUp();
                }
            }
            LogUtil.verbose(TAG, "stopped");
        }
    }

    @Override
    public void run() {
        // Recorded so that stop can detect calls made from inside the worker.
        workerThread = Thread.currentThread();
        workerThread.setName(threadName);

        synchronized (stateLock) {
            state = State.RUNNING;
        }

        // Each pass handles at most one token and then one message, so the two queues are served
        // in turn.
        while (isRunning()) {
            try {
                try {
                    synchronized (workLock) {
                        // Because the emptiness check happens while holding workLock, a notify
                        // that enqueueAction sends under the same lock after adding a token cannot
                        // fall between the check and the wait.
                        if (isRunning() && incomingMessages.isEmpty() && pendingTokens.isEmpty()) {
                            LogUtil.verbose(TAG, "wait for workAvailable");
                            workLock.wait();
                        }
                    }
                } catch (InterruptedException ex) {
                }

                // Checked again because stop may have cleared runState while the worker was
                // waiting.
                if (isRunning()) {
                    // 异步请求回调
                    SocketActionToken token = null;
                    synchronized (pendingTokens) {
                        if (!pendingTokens.isEmpty()) {
                            token = pendingTokens.elementAt(0);
                            pendingTokens.removeElementAt(0);
                        }
                    }
                    if (token != null) {
                        dispatchAction(token);
                    }

                    IncomingMessage message = null;
                    synchronized (incomingMessages) {
                        if (!incomingMessages.isEmpty()) {
                            message = (IncomingMessage) incomingMessages.elementAt(0);
                            incomingMessages.removeElementAt(0);
                        }
                    }
                    if (message != null) {
                        dispatchMessage(message);
                    }
                }

                // While quiescing, let the client state check whether quiescing can complete
                if (isQuiescing()) {
                    clientState.checkQuiesce();
                }
            } catch (Throwable ex) {
                LogUtil.traceSevere(TAG, "run", "callback threw exception", null, ex);
                clientComms.shutdownConnection(null, new RRSocketException(ex));
            } finally {
                // Notify the spaceAvailable lock, to enable an action thread to carry on.
                synchronized (spaceLock) {
                    LogUtil.verbose(TAG, "notify spaceAvailable");
                    spaceLock.notifyAll();
                }
            }
        }
        // Writing STOPPED is the last state change; it releases the polling loops in stop and
        // start2.
        synchronized (stateLock) {
            state = State.STOPPED;
        }
        workerThread = null;
    }
}
