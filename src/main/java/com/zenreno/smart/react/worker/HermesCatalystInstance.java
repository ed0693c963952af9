/*
 * Hosts a Hermes runtime on a worker queue and implements CatalystInstance on top of it.
 * callFunction converts bridge arguments to plain Java collections and wraps them in a
 * CallFunctionTask. It either posts that task to the queue or, before the bundle has loaded, parks
 * it in pendingCalls and starts the load. The lock object guards the queue reference, the
 * destroyed flag and the pending list, and destroy detaches the queue under that lock. Values
 * coming back from the runtime pass through convertValue, so callers see null, strings, booleans,
 * numbers, maps and lists.
 */
package com.zenreno.smart.react.worker;

import android.os.HandlerThread;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.react.MultiRoleCallbackHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.logging.Logger2;

public final class HermesCatalystInstance implements CatalystInstance {

    public final HermesHost host;
    public final JSExceptionHandler exceptionHandler;
    /**
     * Set to true in destroy; it is volatile so unlocked reads in callFunction and
     * CallFunctionTask see the change.
     */
    public volatile boolean destroyed = false;
    public final Object lock = new Object();
    /**
     * hasRunJSBundle needs both bundleStarted and bundleLoaded to report true, while callFunction
     * checks bundleStarted before starting a load for parked calls.
     */
    public volatile boolean bundleStarted;
    public volatile boolean bundleLoaded = false;
    public long runtimeHandle;
    /**
     * The handler's primary is treated as a HandlerThread; the handler is replaced when that
     * thread is no longer alive and cleared by destroy.
     */
    public MultiRoleCallbackHandler jsQueue;
    /**
     * Raw list of CallFunctionTask objects received before the bundle loaded, guarded by lock.
     */
    public final ArrayList pendingCalls = new ArrayList<>();

    public HermesCatalystInstance(HermesHost host, JSExceptionHandler exceptionHandler) {
        this.host = host;
        this.exceptionHandler = exceptionHandler;
        this.jsQueue = new MultiRoleCallbackHandler(1);
    }

    /** Normalizes values returned from the JS runtime into bridge-friendly types. */
    public static Object convertValue(Object value) {
        if (value == null) return null;
        // Strings and booleans pass through unchanged.
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof java.math.BigDecimal) {
            java.math.BigDecimal bd = (java.math.BigDecimal) value;
            // Whole decimals become Integer when they fit and Double otherwise: 3 gives 3, while
            // 2.5 or 3000000000 gives a double.
            try {
                return bd.intValueExact();
            } catch (ArithmeticException e) {
                return bd.doubleValue();
            }
        }
        if (value instanceof java.math.BigInteger) {
            java.math.BigInteger bi = (java.math.BigInteger) value;
            // BigIntegers in int range become Integer; larger ones, such as 2^40, become Double
            // and can lose precision beyond 2^53.
            if (bi.compareTo(java.math.BigInteger.valueOf(Integer.MIN_VALUE)) >= 0
                    && bi.compareTo(java.math.BigInteger.valueOf(Integer.MAX_VALUE)) <= 0) {
                try {
                    return bi.intValueExact();
                } catch (ArithmeticException ignored) {
                    return bi.doubleValue();
                }
            }
            return bi.doubleValue();
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (n instanceof Integer || n instanceof Double) return n;
            if (n instanceof Float) return ((Float) n).doubleValue();
            // A Long outside int range becomes a double, so 5000000000L yields 5.0E9.
            if (n instanceof Long) {
                long l = (Long) n;
                return (l <= Integer.MAX_VALUE && l >= Integer.MIN_VALUE) ? (int) l : (double) l;
            }
            if (n instanceof Short || n instanceof Byte) return n.intValue();
            // Any other Number subtype falls back to its double value.
            return n.doubleValue();
        }
        if (value instanceof java.util.Map) {
            java.util.Map map = (java.util.Map) value;
            HashMap out = new HashMap(map.size());
            for (Object entry : map.entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
                // Keys are stringified, with a null key stored as the text "null", and values are
                // converted recursively; if two keys print the same text, the one iterated later
                // replaces the earlier one.
                out.put(e.getKey() == null ? "null" : e.getKey().toString(), convertValue(e.getValue()));
            }
            return out;
        }
        if (value instanceof java.util.List) {
            java.util.List list = (java.util.List) value;
            ArrayList<Object> out = new ArrayList<>(list.size());
            for (Object item : list) out.add(convertValue(item));
            return out;
        }
        // Any other object is reduced to its toString text.
        return value.toString();
    }

    public final void reportException(Throwable t) {
        try {
            // Nothing is rethrown here: a non-Exception Throwable is wrapped in a
            // RuntimeException, and a missing or failing handler only produces a log line.
            if (exceptionHandler != null) {
                if (t instanceof Exception) {
                    exceptionHandler.handleException((Exception) t);
                } else {
                    exceptionHandler.handleException(new RuntimeException(t));
                }
            } else {
                Logger2.log("RN_JS", "HermesWorker exceptionHandler is null, error=" + t);
            }
        } catch (Throwable ignored) {
            Logger2.log("RN_JS", "HermesWorker exceptionHandler failed, error=" + ignored);
        }
    }

    public final void callFunction(String str, Object readableArray, Callback callback) {
        // A destroyed instance answers false at once, without creating a task.
        if (this.destroyed) {
            GeneralUtils.logMessage("Calling JS function after bridge has been destroyed: ", str, "ReactNative");
            callback.invoke(Boolean.FALSE);
            return;
        }
        // Bridge maps and arrays are copied into HashMap and ArrayList; any other argument object
        // is passed on as is.
        Object argsObj = readableArray == null ? null
            : readableArray instanceof ReadableMap ? ((ReadableMap) readableArray).toHashMap()
            : readableArray instanceof ReadableArray ? ((ReadableArray) readableArray).toArrayList()
            : readableArray;
        CallFunctionTask task = new CallFunctionTask(str, argsObj, callback);
        // Calls made before the bundle has loaded are queued until it is ready
        if (!this.bundleLoaded) {
            // The flags are checked again under the lock because the load may finish or destroy
            // may run between the unlocked read and this point.
            synchronized (this.lock) {
                if (!this.bundleLoaded && !this.destroyed) {
                    this.pendingCalls.add(task);
                    // The load is started here only while bundleStarted is still false.
                    if (!this.bundleStarted) {
                        runJSBundle();
                    }
                    return;
                }
            }
        }
        task.owner = this;
        boolean rejected = false;
        synchronized (this.lock) {
            MultiRoleCallbackHandler queue = this.jsQueue;
            if (this.destroyed) {
                rejected = true;
            } else {
                // A missing queue or a dead worker thread gets a fresh queue, and runJSBundle
                // posts the bundle run onto it ahead of this task.
                if (queue == null || !((HandlerThread) queue.primary).isAlive()) {
                    queue = new MultiRoleCallbackHandler(1);
                    this.jsQueue = queue;
                    runJSBundle();
                }
                queue.postToHandler(task);
            }
        }
        // The rejection callback runs after the lock has been released.
        if (rejected) {
            GeneralUtils.logMessage("Calling JS function after bridge has been destroyed: ", str, "ReactNative");
            callback.invoke(Boolean.FALSE);
        }
    }

    public final void destroy() {
        // Must run on the UI thread; assertOnUiThread enforces this.
        UiThreadUtil.assertOnUiThread();
        MultiRoleCallbackHandler callbackHandler;
        // Detaching the queue and setting destroyed together under the lock means a concurrent
        // callFunction either posts before this point or is rejected.
        synchronized (this.lock) {
            callbackHandler = this.jsQueue;
            this.jsQueue = null;
            this.destroyed = true;
        }
        if (callbackHandler != null) {
            // A task built from this instance and the detached queue is posted onto that same
            // queue instead of running on the UI thread.
            callbackHandler.postToHandler(new com.google.firebase.components.OooO_2(10, this, callbackHandler));
        }
    }

    public final void handleMemoryPressure(int i) {
    }

    public final boolean hasRunJSBundle() {
        boolean z;
        synchronized (this.lock) {
            // Both flags are read under the lock so they come from one consistent moment.
            z = this.bundleStarted && this.bundleLoaded;
        }
        return z;
    }

    public final void initialize() {
    }

    public final boolean isDestroyed() {
        return this.destroyed;
    }

    public final void runJSBundle() {
        // The queue is created lazily when none exists, for example after destroy has cleared it.
        MultiRoleCallbackHandler handler = this.jsQueue;
        if (handler == null) {
            handler = new MultiRoleCallbackHandler(1);
            this.jsQueue = handler;
        }
        // The bundle work is posted rather than run, so this call returns immediately.
        handler.postToHandler(new com.google.android.material.sidesheet.OooO_2(this, 11));
    }
}
