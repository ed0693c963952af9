/*
 * Handles Handler messages for one of three targets chosen by type: type 0 forwards to
 * AudioRecordModule, type 1 treats messages as BluerRpcManager timeouts, and any other type treats
 * them as BluerRpcManager2 timeouts. For the two managers, what picks the pending table and arg1
 * is the request id; the entry is read and removed under that table's lock, and a callback still
 * found there gets a "timeout" error. An unknown what value returns false, so the Handler falls
 * back to its own handleMessage.
 */
package com.zenreno.smart.react.module;

import android.os.Handler;
import android.os.Message;

import com.facebook.react.bridge.Callback;

import app.decode.AbstractDecoder;
import app.logging.Logger;
import com.zenreno.smart.refactor.data.repo.blue.proxy.BluerRpcManager;
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BluerRpcManager2;

public final class RpcTimeoutCallback implements Handler.Callback {
    public final int type;
    /**
     * Cast according to type in handleMessage to AudioRecordModule, BluerRpcManager or
     * BluerRpcManager2; a mismatched pair throws ClassCastException.
     */
    public final Object target;

    @Override
    public final boolean handleMessage(Message message) {
        switch (type) {
            case 0:
                return AudioRecordModule.dispatchHandlerMessage((AudioRecordModule) this.target, message);
            case 1:
                return handleRpcTimeout(message);
            default:
                Object pendingMapCallbacks;
                BluerRpcManager2 manager = (BluerRpcManager2) this.target;
                switch (message.what) {
                    case 1:
                        // Reading and deleting inside one synchronized block keeps other code that
                        // locks this table from seeing the entry between the two steps.
                        synchronized (manager.getPendingCallbacks()) {
                            pendingMapCallbacks = manager.getPendingCallbacks().get(message.arg1);
                            manager.getPendingCallbacks().delete(message.arg1);
                        }
                        // With no entry for the id, nothing is logged and no callback is called,
                        // yet the message still counts as handled.
                        if (pendingMapCallbacks != null) {
                            Logger.logWarn("BluerRpcManager2", "RPC超时: " + message.arg1);
                            AbstractDecoder.callbackErrorToJs("timeout", (Callback) pendingMapCallbacks);
                            break;
                        }
                        break;
                    // Map timeout: what 2 with arg1 7 removes entry 7 from the map and sync
                    // tables, logs "MAP超时: 7" and sends "timeout" to the stored callback.
                    case 2:
                        synchronized (manager.getPendingMapCallbacks()) {
                            pendingMapCallbacks = manager.getPendingMapCallbacks().get(message.arg1);
                            manager.getPendingMapCallbacks().delete(message.arg1);
                        }
                        // This lock is taken after the first one is released, so the two locks are
                        // never held together.
                        synchronized (manager.getPendingSyncCallbacks()) {
                            manager.getPendingSyncCallbacks().delete(message.arg1);
                        }
                        if (pendingMapCallbacks != null) {
                            Logger.logWarn("BluerRpcManager2", "MAP超时: " + message.arg1);
                            AbstractDecoder.callbackErrorToJs("timeout", (Callback) pendingMapCallbacks);
                            break;
                        }
                        break;
                    // What 3 only drops the pending request and notifies no callback.
                    case 3:
                        synchronized (manager.getPendingRequests()) {
                            manager.getPendingRequests().delete(message.arg1);
                        }
                        break;
                    default:
                        return false;
                }
                return true;
        }
    }

    /**
     * i is the type selector, and obj is the target it gets cast to.
     */
    public RpcTimeoutCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Applies the same timeout handling to BluerRpcManager, but reports errors through
     * Logger.callbackError; it returns true for what 1 to 3 even when no entry was found.
     */
    private final boolean handleRpcTimeout(Message message) {
        Object value;
        BluerRpcManager manager = (BluerRpcManager) this.target;
        switch (message.what) {
            case 1:
                synchronized (manager.getRpcCallbacks()) {
                    value = manager.getRpcCallbacks().get(message.arg1);
                    manager.getRpcCallbacks().delete(message.arg1);
                }
                if (value != null) {
                    Logger.logWarn("BluerRpcManager", "RPC超时: " + message.arg1);
                    Logger.callbackError("timeout", (Callback) value);
                }
                return true;
            case 2:
                synchronized (manager.getMsgCallbacks()) {
                    value = manager.getMsgCallbacks().get(message.arg1);
                    manager.getMsgCallbacks().delete(message.arg1);
                }
                synchronized (manager.getSyncCallbacks()) {
                    manager.getSyncCallbacks().delete(message.arg1);
                }
                if (value != null) {
                    Logger.logWarn("BluerRpcManager", "MAP超时: " + message.arg1);
                    Logger.callbackError("timeout", (Callback) value);
                }
                return true;
            // What 3 drops the id from both the data and sync tables without notifying any
            // callback.
            case 3:
                synchronized (manager.getDataCallbacks()) {
                    manager.getDataCallbacks().delete(message.arg1);
                }
                synchronized (manager.getSyncCallbacks()) {
                    manager.getSyncCallbacks().delete(message.arg1);
                }
                return true;
            default:
                return false;
        }
    }
}
