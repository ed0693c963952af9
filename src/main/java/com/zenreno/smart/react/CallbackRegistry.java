/*
 * Keeps, for each RPC manager, a table of result callbacks keyed by request id, and points the
 * manager's resultDataCallback at the holder's dispatcher while that table is non-empty. Managers
 * are weak keys in a WeakHashMap, and request ids are compared by identity because the table is an
 * IdentityHashMap. Both methods synchronize on the class, and each table access also locks the
 * holder's callbacks object.
 */
package com.zenreno.smart.react;

import com.zenreno.sdk.api.IResultDataCallback;

import com.zenreno.internal.common.mqtt.SharedStateCallback;

import java.util.IdentityHashMap;
import java.util.WeakHashMap;

public final class CallbackRegistry {
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();
    public static final WeakHashMap holders = new WeakHashMap();

    public static synchronized void registerCallback(RpcManagerBase rpcManager, Object requestId, IResultDataCallback callback) {
        BlobCallbackHolder holder;
        // getClass throws NullPointerException for a null id or callback, so neither can reach the
        // table.
        requestId.getClass();
        callback.getClass();
        WeakHashMap weakHashMap = holders;
        Object existing = weakHashMap.get(rpcManager);
        if (existing == null) {
            existing = new BlobCallbackHolder();
            weakHashMap.put(rpcManager, existing);
        }
        holder = (BlobCallbackHolder) existing;
        SharedStateCallback stateHolder = holder.callbacks;
        synchronized (stateHolder) {
            ((IdentityHashMap) stateHolder.state).put(requestId, callback);
        }
        // Reassigned on every registration, so the manager routes results through this holder's
        // dispatcher even if the field was changed elsewhere.
        rpcManager.resultDataCallback = holder.dispatcher;
    }

    public static synchronized void unregisterCallback(RpcManagerBase rpcManager, Object requestId) {
        BlobCallbackHolder holder;
        rpcManager.getClass();
        requestId.getClass();
        WeakHashMap weakHashMap = holders;
        holder = (BlobCallbackHolder) weakHashMap.get(rpcManager);
        // For an unknown manager there is nothing to remove, and its resultDataCallback is left
        // unchanged.
        if (holder == null) {
            return;
        }
        SharedStateCallback stateHolder = holder.callbacks;
        synchronized (stateHolder) {
            ((IdentityHashMap) stateHolder.state).remove(requestId);
        }
        SharedStateCallback stateHolder2 = holder.callbacks;
        boolean isEmpty;
        synchronized (stateHolder2) {
            isEmpty = ((IdentityHashMap) stateHolder2.state).isEmpty();
        }
        // When the last id is removed, the holder is discarded and the manager's callback is
        // cleared. A later registration then creates a fresh holder and dispatcher.
        if (isEmpty) {
            weakHashMap.remove(rpcManager);
            rpcManager.resultDataCallback = null;
        } else {
            rpcManager.resultDataCallback = holder.dispatcher;
        }
    }
}
