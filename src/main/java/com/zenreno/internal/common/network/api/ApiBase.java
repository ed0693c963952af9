/*
 * Tracks Retrofit calls so they can all be cancelled at once, and hands results to the main
 * thread. enqueue, under lock, either cancels the call at once if cancelAll has already run, or
 * enqueues it with a callback built from this, the caller's callback and needLogin, and records it
 * in calls. cancelAll sets cancelled, cancels each recorded non-null call and empties the queue.
 * handleErrorCode hands its runnables to post. post links each runnable into the weak handler's
 * chain before posting it on the main looper.
 */
package com.zenreno.internal.common.network.api;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.camera2.internal.OooOO0_2;
import androidx.camera.camera2.internal.o00O0000_2;
import androidx.camera.core.impl.utils.AndroidLog;

import app.concurrent.RunnableNode;
import app.iot.log.AuthErrorReporter;
import app.iot.log.TimeSkewSnapshot;

import com.google.android.gms.internal.fido.WeakHandler;
import com.google.firebase.components.OooO_2;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ErrorResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import mqtt.dedup.BoundedQueue;

import retrofit2.Call;

public abstract class ApiBase {
    public final WeakHandler mainHandler = new WeakHandler(Looper.getMainLooper());

    public final Object lock = new Object();
    public final BoundedQueue calls = new BoundedQueue(27);
    /**
     * Only ever set to true in this class, so after cancelAll each later enqueue cancels its call
     * instead of sending it; volatile makes the write visible to other threads.
     */
    public volatile boolean cancelled;

    public static void handleErrorCode(
            ApiBase apiBase,
            IResultDataCallback callback,
            ErrorResponse response,
            boolean needLogin,
            String url,
            String host,
            String path,
            String method,
            TimeSkewSnapshot timeSkew,
            String sessionId,
            String requestId,
            int deviceId
    ) {
        HashSet<String> msgCodes = new HashSet<String>() {
            {
                add("auth.err.no.auth.info");
                add("auth.err.invalid.token");
            }
        };
        // Example: needLogin true, code "auth.err" and msg "auth.err.invalid.token" reports, logs
        // and posts the extra runnable first; needLogin false posts only the callback runnable.
        if (needLogin
                && "auth.err".equals(response.getCode())
                && msgCodes.contains(response.getMsg())) {
            AuthErrorReporter.reportAuthError("IOT_API_BASE_AUTH_ERR", host, path, method, timeSkew, sessionId, requestId, deviceId, response.getCode(), response.getMsg());
            AndroidLog.error("ApiBase", "handleErrorCode needLogin url " + url);
            apiBase.post(new OooOO0_2(9));
        }
        apiBase.post(new OooO_2(6, callback, response));
    }

    public final void enqueue(Call<?> call, IResultDataCallback callback, boolean needLogin) {
        // The lock makes the check, enqueue and add atomic against cancelAll, so no call is
        // recorded after its sweep.
        synchronized (this.lock) {
            if (this.cancelled) {
                call.cancel();
                return;
            }
            call.enqueue(new o00O0000_2(this, callback, needLogin));
            this.calls.add(call);
        }
    }

    public final void cancelAll() {
        synchronized (this.lock) {
            this.cancelled = true;
            // Walks a snapshot of the queue and skips null slots.
            for (Call call : (ArrayList<Call>) this.calls.snapshot()) {
                if (call != null) {
                    call.cancel();
                }
            }
            BoundedQueue calls = this.calls;
            ReentrantReadWriteLock rwLock = (ReentrantReadWriteLock) calls.rwLock;
            try {
                rwLock.writeLock().lock();
                ((ArrayList) calls.items).clear();
            } finally {
                rwLock.writeLock().unlock();
            }
        }
    }

    public final void post(Runnable r) {
        WeakHandler mainHandler = this.mainHandler;
        if (mainHandler != null) {
            Handler handler = mainHandler.handler;
            // The node is linked into the chain under the chain's lock before its wrapper is
            // posted, so it is in place when the handler runs it.
            RunnableNode node = new RunnableNode(mainHandler.lock, r);
            RunnableNode head = mainHandler.runnables;
            Lock lock = head.lock;
            lock.lock();
            try {
                // Insert the new node right after the head of the chain.
                RunnableNode next = head.next;
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                head.next = node;
                node.prev = head;
            } finally {
                lock.unlock();
            }
            handler.post(node.wrapper);
        } else {
            r.run();
        }
    }
}
