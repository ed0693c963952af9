/*
 * Connects React Native JavaScript calls to a single device, with one manager per device id, and
 * matches each reply to its JS callback by message id. Publish methods first check that the device
 * listener is subscribed. They then take an id from the shared requestId counter or from the
 * caller, store the callback in an id-keyed SparseArray, send through the executor or the abstract
 * sendDps and sendPb, and schedule a 10 s timeout on handler. Replies arrive through the
 * DeviceListenerAdapter overrides: plain and protobuf replies complete rpcCallbacks, while map and
 * blob replies complete blobCallbacks or bleBlobCallbacks. Blob transfers are moved into
 * blobRouter until their data arrives. For rpc and map entries, both the reply path and the
 * timeout path remove the entry under its lock before invoking it, so whichever runs first wins.
 * handler must be set before any publish call, and forceEndLoop drops all pending state and shuts
 * the executor down.
 */
package com.zenreno.smart.react;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Pair;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.protobuf.ByteString;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.internal.common.socket.internal.wire.ProtocolVersion;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.sdk.DeviceListenerAdapter;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.ResultCallbackAdapter;
import com.zenreno.smart.utils.AppPreferences;
import com.zenreno.smart.utils.FileUtils;

import app.logging.Logger;
import app.mqtt.proto.AppToRobotMsgBuilder;
import app.util3.DataUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("ALL")
public abstract class RpcManagerBase extends DeviceListenerAdapter implements Handler.Callback {
    /**
     * Registry of managers keyed by device id, guarded by the class monitor in getInstance and
     * releaseAll. Weak references let a manager be collected once nothing else holds it, after
     * which getInstance builds a fresh one.
     */
    public static final HashMap<String, WeakReference<RpcManagerBase>> instances = new HashMap<>();
    public static final AtomicLong nextSessionId = new AtomicLong(1L);
    /**
     * Shared fastjson config whose Float and Double serializer is installed by the static block
     * below.
     */
    public static final SerializeConfig serializeConfig = new SerializeConfig();
    /**
     * Source of request ids for publishReadableMap, publishArray and publishPb. It is shared by
     * every manager, so ids are unique across devices within the process until the int wraps.
     */
    public static final AtomicInteger requestId;

    static {
        // With "#.######" and US symbols, numbers print with a dot separator, at most six fraction
        // digits and no trailing zeros. For example, 1.5000001 prints as 1.5 and 2.0 prints as 2.
        DecimalFormat format = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
        DecimalFormatSerializer serializer = new DecimalFormatSerializer(format);
        serializeConfig.put(Float.class, serializer);
        serializeConfig.put(Double.class, serializer);
        // The starting id falls in 0..1998: a random int below Integer.MAX_VALUE is taken modulo
        // 1999, so different app runs start from different ids.
        requestId = new AtomicInteger((int) (Math.random() * Integer.MAX_VALUE) % 1999);
    }

    /**
     * Delivers the delayed timeout messages handled in handleMessage. startTimeout,
     * startBlobTimeout and registerSyncCallback use it without a null check, so it must be
     * assigned before any publish or register call.
     */
    public Handler handler;
    /**
     * Runs publish and blob-callback tasks. When it is null or shut down, submitToExecutor reports
     * false instead of throwing.
     */
    public ThreadPoolExecutor executor;
    /**
     * Lazily derived from the AES key on first use by fillRequest, onBlobData, onDpsMapReceived or
     * publishBlobPb, then reused for later requests and for decoding replies.
     */
    public String nonce;
    public IResultDataCallback resultDataCallback;
    /**
     * JS callbacks for plain and protobuf RPCs, keyed by request id and guarded by
     * rpcCallbacksLock. Each entry is removed when its reply or its timeout is handled.
     */
    public final SparseArray<Callback> rpcCallbacks = new SparseArray<>(2);
    public final Object rpcCallbacksLock = new Object();
    /**
     * Pending map/blob callbacks for LAN delivery, guarded by blobCallbacksLock. An entry leaves
     * this array when its header is parsed, when its map reply arrives, on timeout, or by owner in
     * endLoop.
     */
    public final SparseArray<PendingCallback> blobCallbacks = new SparseArray<>(2);
    public final Object blobCallbacksLock = new Object();
    /**
     * Pending map callbacks registered through registerSyncCallback, guarded by
     * bleBlobCallbacksLock. They are looked up only after the LAN array misses.
     */
    public final SparseArray<PendingCallback> bleBlobCallbacks = new SparseArray<>(2);
    public final Object bleBlobCallbacksLock = new Object();
    /**
     * Per-id hooks fired once by completeSyncCallback when a map reply or blob header with that id
     * arrives.
     */
    public final SparseArray<RpcSyncCallback> syncCallbacks = new SparseArray<>(2);
    public final Object syncCallbacksLock = new Object();
    /**
     * Holds blob transfers whose header has been parsed but whose data has not yet been delivered.
     * All access synchronizes on the router object itself.
     */
    public final BlobCancelCallback blobRouter = new BlobCancelCallback();
    /**
     * forceEndLoop does nothing unless this flag is true, and it clears the flag on exit.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Set while this manager is registered as a device listener. Every publish method refuses with
     * "too early" while it is false.
     */
    public final AtomicBoolean subscribed = new AtomicBoolean(false);
    /**
     * Flips to true on the first sendBlobMessage, so only that first blob entry is created with
     * its flag set. Nothing in this class resets it.
     */
    public final AtomicBoolean blobSent = new AtomicBoolean(false);
    public final String deviceId;
    /**
     * Identifier of this app instance, sent in every request's security block. Incoming map and
     * blob headers are checked against it.
     */
    public final String endpoint;

    public RpcManagerBase(String deviceId) {
        this.deviceId = deviceId;
        // The endpoint is fixed at construction from the host current at that moment, so a later
        // host change does not affect an existing manager.
        endpoint = AppPreferences.getOrCreateUuid(ActivityDisplayUtil.getCurrentHost());
    }

    /**
     * True once this manager is subscribed to the device's messages, that is, the device can take
     * calls.
     */
    public final boolean getDeviceStatus() {
        return subscribed.get();
    }

    /**
     * Tears down every live manager and empties the registry. Managers already collected are
     * skipped because their reference returns null.
     */
    public static void releaseAll() {
        synchronized (RpcManagerBase.class) {
            if (!instances.isEmpty()) {
                for (Map.Entry<String, WeakReference<RpcManagerBase>> entry : instances.entrySet()) {
                    WeakReference<RpcManagerBase> manager = entry.getValue();
                    if (manager != null && manager.get() != null) manager.get().forceEndLoop();
                }
                instances.clear();
            }
        }
    }

    public static RpcManagerBase getInstance(String deviceId) {
        synchronized (RpcManagerBase.class) {
            WeakReference<RpcManagerBase> ref = instances.get(deviceId);
            if (ref == null || ref.get() == null) {
                Logger.d("RpcManager", "new RRRpcManager(" + deviceId + ")");
                // A missing or collected entry is always replaced by a BlobRpcManager, so this is
                // the single place that decides the concrete type.
                RpcManagerBase created = new BlobRpcManager(deviceId);
                ref = new WeakReference<>(created);
                instances.put(deviceId, ref);
                return created;
            }
            return ref.get();
        }
    }

    /**
     * Only logs. Ownership matters later, when endLoop removes callbacks by owner.
     */
    public final void startLoop(Long userAgreement) {
        Logger.d("RpcManager", "startLoop(" + deviceId + ") owner=" + userAgreement);
    }

    /**
     * Drops pending blob callbacks tagged with the given owner, leaving other owners' requests and
     * the executor untouched.
     */
    public final void endLoop(Long userAgreement) {
        Logger.d("RpcManager", "endLoop(" + deviceId + ") owner=" + userAgreement);
        // Null or 0 means no owner. Entries created with owner 0 (registerSyncCallback,
        // publishBlobPb, publishMapWithSync) are therefore never removed here.
        if (userAgreement == null || userAgreement == 0L) return;
        long owner = userAgreement;
        synchronized (blobCallbacksLock) {
            removeByOwner(blobCallbacks, owner);
        }
        synchronized (bleBlobCallbacksLock) {
            removeByOwner(bleBlobCallbacks, owner);
        }
        BlobCancelCallback router = blobRouter;
        synchronized (router) {
            // router.type maps id to PendingCallback, while module and promise are id sets. Each
            // matching id is removed from all three so that no trace of the transfer remains.
            Iterator<Map.Entry<Integer, PendingCallback>> it = ((HashMap) router.type).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, PendingCallback> entry = it.next();
                PendingCallback cb = entry.getValue();
                if (cb == null || cb.timeoutMillis != owner) continue;
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                it.remove();
                ((HashSet) router.module).remove(entry.getKey());
                ((HashSet) router.promise).remove(entry.getKey());
            }
        }
    }

    /**
     * Returns false rather than throwing when the pool is missing, shut down or rejects the task.
     * Callers turn false into an error callback to JS.
     */
    public final boolean submitToExecutor(Runnable runnable, String taskName) {
        ThreadPoolExecutor pool = executor;
        String currentDevId = deviceId;
        if (pool == null || pool.isShutdown()) {
            Logger.e("RpcManager", "executor unavailable for " + taskName + "(" + currentDevId + ")");
            return false;
        }
        try {
            pool.execute(runnable);
            return true;
        } catch (Exception e) {
            Logger.e("RpcManager", "executor execute failed for " + taskName + "(" + currentDevId + "): " + e.getMessage());
            return false;
        }
    }

    /**
     * Full teardown. Callbacks are cleared without being invoked, so pending JS calls get no
     * reply. The executor is shut down, so later submits fail until a new one is set.
     */
    public final void forceEndLoop() {
        if (!initialized.get()) {
            GeneralUtils.logMessageWithTwo("endLoop skip(not initialized) (", deviceId, ")", "RpcManager");
            return;
        }
        Logger.d("RpcManager", "endLoop realEnd(" + deviceId + ")");
        Logger.d("RpcManager", "mapDiag forceEndLoop begin device=" + deviceId + " thread=" + Thread.currentThread().getName());
        // Unsubscribing first stops new replies from arriving while the callback tables are being
        // cleared.
        try {
            if (subscribed.get()) {
                DeviceManager.removeDeviceListener(deviceId, this);
                subscribed.set(false);
            }
        } catch (Exception e) {
            Logger.e("RpcManager", "unSubscribeDevice failed: " + e.getMessage());
        }
        // A failure in the subclass's end() is logged and teardown continues, so the tables are
        // still cleared.
        try {
            end();
        } catch (Exception e) {
            Logger.e("RpcManager", "end failed: " + e.getMessage());
        }
        synchronized (blobCallbacksLock) {
            blobCallbacks.clear();
        }
        synchronized (rpcCallbacksLock) {
            rpcCallbacks.clear();
        }
        synchronized (bleBlobCallbacksLock) {
            bleBlobCallbacks.clear();
        }
        synchronized (syncCallbacksLock) {
            syncCallbacks.clear();
        }
        blobRouter.clearAll();
        Logger.d("RpcManager", "mapDiag callbackCleared device=" + deviceId);
        // Removes every pending timeout of the three kinds, so no stale timeout fires on an
        // emptied table.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
        }
        if (executor != null) {
            try {
                executor.shutdown();
                Logger.d("RpcManager", "mapDiag executorShutdown device=" + deviceId);
            } catch (Exception e) {
                Logger.e("RpcManager", "executor shutdown failed: " + e.getMessage());
            }
        }
        // Cleared last, so a second call during teardown still passes the guard; a call after
        // completion is skipped.
        initialized.set(false);
    }

    /**
     * Sends a JSON-shaped request over the device link. callbackAdapter reports whether the
     * publish itself succeeded.
     */
    public abstract void sendDps(HashMap<String, Object> request, Boolean inBle, ResultCallbackAdapter callbackAdapter);

    /**
     * Fills ms in place with id, method, a security block of endpoint and nonce, and params. These
     * are the fields the blob/map path sends through sendDps.
     */
    public final void fillRequest(int msgId, HashMap<String, Object> ms, String method, Map<String, Object> params) {
        if (nonce == null) nonce = FileUtils.deriveNonce(DataUtils.getOrCreateAesKey());
        HashMap<String, Object> security = new HashMap<>(2);
        security.put("endpoint", endpoint);
        security.put("nonce", nonce);
        ms.put("id", msgId);
        ms.put("method", method);
        ms.put("security", security);
        ms.put("params", params);
    }

    /**
     * Subclass cleanup, called from forceEndLoop after unsubscribing and before the tables are
     * cleared.
     */
    public abstract void end();

    /**
     * Delivers a blob's data for msgId. It looks up the router entry, marks the id in
     * router.module and releases it, then hands the data to a BlobCallbackTask on the executor.
     */
    public final void onBlobData(int msgId, byte[] buf) {
        if (nonce == null) nonce = FileUtils.deriveNonce(DataUtils.getOrCreateAesKey());
        PendingCallback cb;
        synchronized (blobRouter) {
            cb = (PendingCallback) ((HashMap) blobRouter.type).get(msgId);
        }
        // The lookup and the mark are taken under separate locks, and the mark is done only if the
        // id is still present at that moment.
        synchronized (blobRouter) {
            if (((HashMap) blobRouter.type).containsKey(msgId)) {
                ((HashSet) blobRouter.module).add(msgId);
                blobRouter.release(msgId);
            }
        }
        Logger.d("RpcManager", "mapDiag blobEnd callbackPresent=" + (cb != null && cb.callback != null) + " msgId=" + msgId + " dataSize=" + buf.length + " thread=" + Thread.currentThread().getName());
        // The task is submitted even when cb is null, so BlobCallbackTask receives a possibly null
        // callback.
        submitToExecutor(new androidx.appcompat.view.menu.BlobCallbackTask(cb, buf, nonce, deviceId), "blobCallback");
    }

    /**
     * Sends a protobuf request. callbackAdapter reports whether the publish succeeded.
     */
    public abstract void sendPb(AppToRobotMsgBuilder request, Boolean inBle, ResultCallbackAdapter callbackAdapter);

    /**
     * Schedules a what=1 timeout 10 s out. If the reply has not removed the rpcCallbacks entry by
     * then, JS receives "timeout".
     */
    private void startTimeout(final int msgId) {
        Message msg = handler.obtainMessage(1);
        msg.arg1 = msgId;
        handler.sendMessageDelayed(msg, 10000L);
    }

    /**
     * Schedules a what=2 timeout 10 s out for a blob or map request.
     */
    private void startBlobTimeout(final int msgId) {
        Message msg = handler.obtainMessage(2);
        msg.arg1 = msgId;
        handler.sendMessageDelayed(msg, 10000L);
    }

    @Override
    public final void onRemoved(String removedId) {
        if (deviceId.equals(removedId)) endLoop(null);
    }

    /**
     * Handles JSON replies whose body sits under key "102" and carries an Integer "id". Ids with a
     * blob in flight are left to the blob path, and other ids complete the matching rpcCallbacks
     * entry with (true, map).
     */
    @Override
    public final void onDpsReceived(String devId, JSONObject params, String version) {
        if (!isSupportedVersion(version)) {
            GeneralUtils.logMessageWithThree("收到rpc不支持的dp消息（", devId, "）version:", version, "RpcManager");
            return;
        }
        // Replies for other devices reach every listener, so they are filtered out here.
        if (!devId.equals(deviceId)) return;
        JSONObject dps = params.getJSONObject("102");
        if (dps == null) {
            String message = "收到DP消息为空(" + devId + ")";
            Logger.e("RpcManager", message);
            return;
        }
        // The cast and the unboxing require "id" to be present and an Integer.
        Integer idValue = (Integer) dps.get("id");
        int id = idValue;
        boolean inBlue = false;
        PendingCallback cb;
        // The router lock nests inside blobCallbacksLock here. A reply whose header was already
        // parsed marks the id in router.promise and releases it instead of completing an rpc
        // callback.
        synchronized (blobCallbacksLock) {
            cb = blobCallbacks.get(id);
            if (cb == null) {
                BlobCancelCallback router = blobRouter;
                synchronized (router) {
                    if (((HashMap) router.type).containsKey(idValue)) {
                        ((HashSet) router.promise).add(idValue);
                        router.release(id);
                        inBlue = true;
                    }
                }
            }
        }
        // The LAN blob entry is still waiting for its header, so this JSON reply is ignored and
        // the blob path answers JS.
        if (cb != null) {
            Logger.d("RpcManager", "mapDiag dpWithBlob msgId=" + id + " state=cached");
            return;
        }
        if (inBlue) {
            Logger.d("RpcManager", "mapDiag dpWithBlob msgId=" + id + " state=active");
            return;
        }
        // Get and delete happen under one lock, so only one of reply and timeout can obtain the
        // callback.
        Callback callback;
        synchronized (rpcCallbacksLock) {
            callback = rpcCallbacks.get(id);
            rpcCallbacks.delete(id);
        }
        if (callback == null) {
            Logger.w("RpcManager", "没有callback: (" + devId + ") " + idValue);
            return;
        }
        // Converted before invoke because a React Native Callback takes WritableMap, not fastjson
        // objects.
        WritableMap writableMap = toWritableMap(dps);
        try {
            Object[] ret = new Object[]{true, writableMap};
            callback.invoke(ret);
            Logger.d("RpcManager", "callbackToJs: s1 " + dps.size());
        } catch (Exception e) {
            Logger.e("RpcManager", "callbackToJs error: " + e.getMessage());
        }
    }

    /**
     * Protobuf counterpart of onDpsReceived. Only RPC-type messages with a positive id are
     * considered. The result bytes are passed to JS as Base64 under "pbResult".
     */
    @Override
    public final void onDpsPbReceived(String devId, MessageProto.RobotToAppMsg msg, String version) {
        if (!isSupportedVersion(version)) {
            GeneralUtils.logMessageWithThree("收到rpc不支持的pb消息（", devId, "）version:", version, "RpcManager");
            return;
        }
        if (!devId.equals(deviceId)) return;
        if (msg.getType() != MessageProto.RobotToAppMsg.Type.RPC) return;
        int msgId = msg.getId();
        if (msgId <= 0) return;
        PendingCallback blobCallback;
        synchronized (blobCallbacksLock) {
            blobCallback = blobCallbacks.get(msgId);
        }
        // A pending LAN blob for this id means the reply comes through the blob path.
        if (blobCallback != null) {
            Logger.d("RpcManager", "mapDiag dpWithBlob msgId=" + msgId + " state=cached protocol=pb");
            return;
        }
        Callback callback;
        synchronized (rpcCallbacksLock) {
            callback = rpcCallbacks.get(msgId);
            rpcCallbacks.delete(msgId);
        }
        if (callback == null) return;
        byte[] payload = msg.getResult().toByteArray();
        Logger.d("RpcManager", "callbackPbToJs: " + payload.length + " bytes");
        // Flag 2 is Base64.NO_WRAP, so the string contains no line breaks.
        String pbResult = Base64.encodeToString(payload, 2);
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("pbResult", pbResult);
        try {
            Object[] ret = new Object[]{true, writableMap};
            callback.invoke(ret);
        } catch (Exception e) {
            Logger.e("RpcManager", "callbackPbToJs error: " + e.getMessage());
        }
    }

    /**
     * Handles a full map reply. The header gives version and id; the body is decoded with the
     * nonce. The LAN callback is tried first, then the BLE one, each being removed before it is
     * invoked.
     */
    @Override
    public final void onDpsMapReceived(String deviceId, byte[] data) {
        Pair<Byte, Integer> headerInfo = DataUtils.parseVersionAndId(data);
        Integer msgId = headerInfo.second;
        Logger.d("RpcManager", "mapDiag mapUpdate device=" + deviceId + " msgId=" + msgId + " version=" + headerInfo.first + " size=" + (data == null ? -1 : data.length) + " thread=" + Thread.currentThread().getName());
        if (msgId == null) return;
        // Sync hooks fire before the endpoint check, so a hook runs even for a reply whose
        // endpoint does not match.
        completeSyncCallback(msgId);
        // Replies meant for another endpoint are dropped, leaving their callbacks to time out.
        if (!DataUtils.checkHeaderMagic(endpoint, data)) {
            Logger.w("RpcManager", "onDpMapUpdate: endpoint mismatch !!!");
            return;
        }
        if (nonce == null) nonce = FileUtils.deriveNonce(DataUtils.getOrCreateAesKey());
        // parsed.first reports whether decoding succeeded, and parsed.second is the value passed
        // to JS on success.
        Pair<Boolean, Object> parsed = DataUtils.decodeAndDecompress(headerInfo.first, nonce, data);
        PendingCallback lanCallback;
        synchronized (blobCallbacksLock) {
            lanCallback = blobCallbacks.get(msgId);
            blobCallbacks.delete(msgId);
        }
        if (lanCallback != null) {
            Callback callback = lanCallback.callback;
            Logger.d("RpcManager", "mapDiag mapCallbackFound msgId=" + msgId + " source=lan callback=" + (callback != null));
            if (callback != null) {
                if (parsed.first) {
                    try {
                        callback.invoke(true, parsed.second);
                    } catch (Exception e) {
                        Logger.e("RpcManager", "onDpMapUpdate callback invoke error: " + e.getMessage());
                    }
                } else {
                    invokeErrorCallback("onDpMapUpdate parse error", callback);
                }
            }
        } else {
            // Reached only when no LAN entry exists; the id is then looked up among entries
            // registered through registerSyncCallback.
            PendingCallback bleCallback;
            synchronized (bleBlobCallbacksLock) {
                bleCallback = bleBlobCallbacks.get(msgId);
                bleBlobCallbacks.delete(msgId);
            }
            if (bleCallback == null) {
                Logger.e("RpcManager", "onDpMapUpdate: no callback for msgId " + msgId);
                Logger.d("RpcManager", "mapDiag mapCallbackMissing msgId=" + msgId);
                return;
            }
            Callback callback = bleCallback.callback;
            Logger.d("RpcManager", "mapDiag mapCallbackFound msgId=" + msgId + " source=ble callback=" + (callback != null));
            if (callback != null) {
                if (parsed.first) {
                    try {
                        callback.invoke(true, parsed.second);
                    } catch (Exception e) {
                        Logger.e("RpcManager", "onDpMapUpdate blue callback invoke error: " + e.getMessage());
                    }
                } else {
                    invokeErrorCallback("onDpMapUpdate blue parse error", callback);
                }
            }
        }
    }

    /**
     * Removes and runs the hook for id at most once. onResult runs while syncCallbacksLock is
     * held, so it must not register or remove sync hooks on another thread and wait for that.
     */
    public final void completeSyncCallback(int id) {
        synchronized (syncCallbacksLock) {
            RpcSyncCallback sync = syncCallbacks.get(id);
            syncCallbacks.delete(id);
            if (sync != null) {
                sync.onResult(id);
            }
        }
    }

    /**
     * Registers a map callback for the BLE path along with its sync hook. The owner is 0 and the
     * flag is false. A what=3 timeout after 10 s drops the entry silently, without calling JS.
     */
    public final void registerSyncCallback(int id, Callback callback, RpcSyncCallback sync) {
        synchronized (bleBlobCallbacksLock) {
            bleBlobCallbacks.put(id, new PendingCallback(callback, false, 0L));
            Message msg = handler.obtainMessage(3);
            msg.arg1 = id;
            handler.sendMessageDelayed(msg, 10000L);
        }
        synchronized (syncCallbacksLock) {
            syncCallbacks.put(id, sync);
        }
    }

    /**
     * isBlob selects the LAN table. Otherwise the BLE entry and its sync hook are removed
     * together, mirroring how registerSyncCallback adds them.
     */
    public final void removeCallback(int id, boolean isBlob) {
        if (isBlob) {
            synchronized (blobCallbacksLock) {
                blobCallbacks.delete(id);
            }
        } else {
            synchronized (bleBlobCallbacksLock) {
                bleBlobCallbacks.delete(id);
            }
            synchronized (syncCallbacksLock) {
                syncCallbacks.delete(id);
            }
        }
    }

    /**
     * Walks backwards so that removeAt does not shift entries that have not yet been visited. The
     * owner is compared against each entry's timeoutMillis.
     */
    public static void removeByOwner(SparseArray<PendingCallback> map, long owner) {
        for (int i = map.size() - 1; i >= 0; --i) {
            PendingCallback cb = map.valueAt(i);
            if (cb == null || cb.timeoutMillis != owner) continue;
            map.removeAt(i);
        }
    }

    /**
     * Calls JS with (false, {error: errorCode}), the failure shape used for "too early",
     * "timeout", "Exception" and parse errors.
     */
    public static void invokeErrorCallback(String errorCode, Callback callback) {
        WritableMap errorMap = Arguments.createMap();
        errorMap.putString("error", errorCode);
        try {
            Object[] ret = new Object[]{false, errorMap};
            callback.invoke(ret);
        } catch (Exception e) {
            Logger.e("RpcManager", "callbackErrorToJs error: " + e.getMessage());
        }
    }

    /**
     * Reads 4 bytes starting at off as a little-endian int and needs off+3 within buf. For
     * example, bytes 01 02 00 00 give 0x0201 = 513.
     */
    public static int readLittleEndianInt(int off, byte[] buf) {
        return buf[off] & 0xFF | (buf[off + 1] & 0xFF) << 8 | (buf[off + 2] & 0xFF) << 16 | (buf[off + 3] & 0xFF) << 24;
    }

    // Converts JS numbers (doubles) in request params to integral values, recursively.
    public static List normalizeList(List list) {
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            if (value instanceof Double) {
                // longValue truncates toward zero: 3.9 becomes 3 and -2.7 becomes -2.
                iterator.set(((Double) value).longValue());
                continue;
            }
            if (value instanceof Map) {
                Map nested = (Map) value;
                normalizeMap(nested);
                iterator.set(nested);
                continue;
            }
            if (value instanceof List) {
                List nested = (List) value;
                normalizeList(nested);
                iterator.set(nested);
                continue;
            }
            // Floats become Integer rather than Long, unlike Doubles.
            if (value instanceof Float) {
                iterator.set(((Float) value).intValue());
            }
        }
        return list;
    }

    /**
     * Map counterpart of normalizeList with the same rules. setValue is not a structural change,
     * so iterating while writing is allowed.
     */
    public static Map normalizeMap(Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Double) {
                entry.setValue(((Double) value).longValue());
                continue;
            }
            if (value instanceof Map) {
                Map nested = (Map) value;
                normalizeMap(nested);
                entry.setValue(nested);
                continue;
            }
            if (value instanceof List) {
                List nested = (List) value;
                normalizeList(nested);
                entry.setValue(nested);
                continue;
            }
            if (value instanceof Float) {
                entry.setValue(((Float) value).intValue());
            }
        }
        return map;
    }

    /**
     * Two header layouts are accepted. If the first 8 bytes read "ZENRENO", the layout is version
     * 2 and the message id is at offset 8, so at least 12 bytes are needed. Otherwise byte 15 is
     * the version, the first 8 bytes must be a prefix of this manager's endpoint, and the id is at
     * offset 16, so at least 20 bytes are needed. Any other version, or an endpoint mismatch,
     * returns null.
     */
    public final androidx.recyclerview.widget.BlobHeader parseBlobHeader(byte[] data) {
        byte version;
        // The header is read as text from the first 8 bytes, so data must hold at least 8 bytes
        // before either branch runs.
        if ("ZENRENO".equals(new String(data, 0, 8))) {
            version = 2;
        } else {
            version = data[15];
            String head = new String(data, 0, 8);
            if (!endpoint.startsWith(head)) return null;
        }
        int mid;
        if (version == 0 || version == 1) {
            mid = readLittleEndianInt(16, data);
        } else if (version == 2) {
            mid = readLittleEndianInt(8, data);
        } else return null;
        // A parsed header counts as the reply for sync purposes, so the hook fires before any
        // callback is bound.
        completeSyncCallback(mid);
        PendingCallback cb;
        synchronized (blobCallbacksLock) {
            cb = blobCallbacks.get(mid);
            if (cb != null) {
                blobCallbacks.delete(mid);
                // The entry moves from the LAN table to the router, which keeps it until
                // onBlobData delivers the data.
                blobRouter.putCallback(mid, cb);
            }
        }
        if (cb != null) {
            Logger.d("RpcManager", "mapDiag blobCallbackBind msgId=" + mid + " source=lan owner=" + cb.timeoutMillis);
            return new androidx.recyclerview.widget.BlobHeader(version, mid, 4);
        }
        // LAN lookup missed, so the BLE table is tried and a hit is moved into the router in the
        // same way.
        PendingCallback bleCallback;
        synchronized (bleBlobCallbacksLock) {
            bleCallback = bleBlobCallbacks.get(mid);
            if (bleCallback != null) {
                bleBlobCallbacks.delete(mid);
            }
        }
        if (bleCallback != null) {
            Logger.d("RpcManager", "mapDiag blobCallbackBind msgId=" + mid + " source=ble owner=" + bleCallback.timeoutMillis);
            blobRouter.putCallback(mid, bleCallback);
            return new androidx.recyclerview.widget.BlobHeader(version, mid, 4);
        }
        // With no callback for the id, null tells the caller to ignore this blob.
        Logger.e("RpcManager", "Blob没有callback: " + mid);
        Logger.d("RpcManager", "mapDiag blobCallbackMissing msgId=" + mid);
        return null;
    }

    /**
     * Sends a map request over LAN (inBle is false), tagged with owner so that endLoop(owner) can
     * cancel it. Params are normalized and wrapped by fillRequest.
     */
    public final void publishMap(int msgId, String method, ReadableMap params, Callback callback, long owner) {
        if (!subscribed.get()) {
            invokeErrorCallback("too early", callback);
            return;
        }
        HashMap<String, Object> request = new HashMap<>();
        Map map = params != null ? normalizeMap(params.toHashMap()) : Collections.emptyMap();
        fillRequest(msgId, request, method, map);
        sendBlobMessage(msgId, request, false, callback, owner);
    }

    /**
     * Like publishMap, but the caller chooses the link and may attach a sync hook. The hook is
     * stored before sending, so a fast reply finds it.
     */
    public final void publishMapWithSync(int msgId, String method, ReadableMap params, Boolean inBle, Callback callback, RpcSyncCallback sync) {
        if (!subscribed.get()) {
            invokeErrorCallback("too early", callback);
            return;
        }
        if (sync != null) {
            synchronized (syncCallbacksLock) {
                syncCallbacks.put(msgId, sync);
            }
        }
        HashMap<String, Object> request = new HashMap<>();
        Map map = params != null ? normalizeMap(params.toHashMap()) : Collections.emptyMap();
        fillRequest(msgId, request, method, map);
        // Owner 0 means endLoop never cancels this request.
        sendBlobMessage(msgId, request, inBle, callback, 0L);
    }

    /**
     * Sends a plain JSON RPC whose params are a map. Unlike the map path, there is no security
     * block and numbers are not normalized.
     */
    public final void publishReadableMap(String method, ReadableMap params, Boolean inBle, Callback callback) {
        if (!subscribed.get()) {
            invokeErrorCallback("too early", callback);
            return;
        }
        int msgId = requestId.getAndIncrement();
        // The callback is stored before the task is submitted, so a reply arriving immediately
        // still finds it.
        synchronized (rpcCallbacksLock) {
            rpcCallbacks.put(msgId, callback);
        }
        HashMap<String, Object> request = new HashMap<>();
        request.put("id", msgId);
        request.put("method", method);
        if (params != null) {
            request.put("params", params.toHashMap());
        }
        // The timeout starts only after the task was accepted. A rejected submit answers JS with
        // "Exception" straight away.
        if (tryPublishDps(msgId, request, inBle)) {
            Logger.d("RpcManager", "发送ReadableMap(" + msgId + ")(" + deviceId + ")");
            startTimeout(msgId);
        } else {
            invokeErrorCallback("Exception", callback);
        }
    }

    /**
     * Same as publishReadableMap, but the params are a JS array.
     */
    public final void publishArray(String method, ReadableArray params, Boolean inBle, Callback callback) {
        if (!subscribed.get()) {
            invokeErrorCallback("too early", callback);
            return;
        }
        int msgId = requestId.getAndIncrement();
        synchronized (rpcCallbacksLock) {
            rpcCallbacks.put(msgId, callback);
        }
        HashMap<String, Object> request = new HashMap<>();
        request.put("id", msgId);
        request.put("method", method);
        if (params != null) {
            request.put("params", params.toArrayList());
        }
        if (tryPublishDps(msgId, request, inBle)) {
            Logger.d("RpcManager", "发送ReadableArray(" + msgId + ")(" + deviceId + ")");
            startTimeout(msgId);
        } else {
            invokeErrorCallback("Exception", callback);
        }
    }

    /**
     * Wraps the request in an RpcPublishTask (mode 1) on the executor. Any exception while
     * building or submitting is reported as false.
     */
    public final boolean tryPublishDps(int msgId, HashMap<String, Object> request, Boolean inBle) {
        try {
            return submitToExecutor(new com.facebook.react.devsupport.RpcPublishTask(this, request, inBle, msgId, 1), "publishDps");
        } catch (Exception e) {
            Logger.e("RpcManager", "publishDpsFixed failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * msgId appears only in the log. The id sent and matched is a fresh requestId value written
     * into pb before the task is submitted.
     */
    public final void publishPb(long msgId, AppToRobotMsgBuilder pb, Boolean inBle, Callback callback) {
        if (!subscribed.get()) {
            invokeErrorCallback("too early", callback);
            return;
        }
        int id = requestId.getAndIncrement();
        synchronized (rpcCallbacksLock) {
            rpcCallbacks.put(id, callback);
        }
        boolean published = false;
        try {
            pb.setId(id);
            published = submitToExecutor(new com.facebook.react.devsupport.RpcPublishTask(this, pb, inBle, id, 2), "publishPb");
        } catch (Exception e) {
            Logger.e("RpcManager", "publishPbFixed failed: " + e.getMessage());
        }
        if (!published) {
            invokeErrorCallback("Exception", callback);
            return;
        }
        Logger.d("RpcManager", "发送PB(" + msgId + ")(" + id + ")(" + deviceId + ")");
        startTimeout(id);
    }

    /**
     * Sends raw protobuf bytes as the method field of an AppToRobotMsg carrying endpoint, nonce
     * and the caller's msgId. The reply is routed through the blob/map path under that id, with
     * owner 0.
     */
    public final void publishBlobPb(int msgId, byte[] pb, Boolean inBle, Callback callback, RpcSyncCallback sync) {
        if (!subscribed.get()) {
            invokeErrorCallback("too early", callback);
            return;
        }
        if (sync != null) {
            synchronized (syncCallbacksLock) {
                syncCallbacks.put(msgId, sync);
            }
        }
        if (nonce == null) nonce = FileUtils.deriveNonce(DataUtils.getOrCreateAesKey());
        AppToRobotMsgBuilder pbData = MessageProto.AppToRobotMsg.newBuilder();
        pbData.setEndpoint(endpoint);
        pbData.setNonce(nonce);
        pbData.setId(msgId);
        pbData.setMethod(ByteString.copyFrom(pb));
        // Registered before sendPb, so a header or reply that arrives quickly finds the entry.
        synchronized (blobCallbacksLock) {
            blobCallbacks.put(msgId, new PendingCallback(callback, false, 0L));
        }
        Logger.d("RpcManager", "发送BlobPb消息(" + msgId + ")(" + deviceId + ")");
        pbData.setId(msgId);
        sendPb(pbData, inBle, new PublishResultCallback(this, msgId, 2));
        startBlobTimeout(msgId);
    }

    /**
     * Registers the blob callback and then sends. The publish result is reported through
     * PublishResultCallback (mode 3), and a 10 s map timeout is scheduled.
     */
    public final void sendBlobMessage(final int msgId, HashMap<String, Object> request, Boolean inBle, Callback callback, long owner) {
        // True only for the first call on this manager, since later compareAndSet calls fail.
        boolean first = blobSent.compareAndSet(false, true);
        synchronized (blobCallbacksLock) {
            blobCallbacks.put(msgId, new PendingCallback(callback, first, owner));
        }
        Logger.d("RpcManager", "发送Blob消息(" + msgId + ")(" + deviceId + ")");
        sendDps(request, inBle, new PublishResultCallback(this, msgId, 3));
        startBlobTimeout(msgId);
    }

    // what: 1 = RPC timeout, 2 = map (blob) timeout, 3 = BLE map timeout
    @Override
    public final boolean handleMessage(Message message) {
        // Returning true marks the message as handled. Unknown codes return false, so the Handler
        // falls back to its own handleMessage.
        int what = message.what;
        if (what == 1) {
            Callback callback;
            synchronized (rpcCallbacksLock) {
                callback = rpcCallbacks.get(message.arg1);
                rpcCallbacks.delete(message.arg1);
            }
            // A null callback means the reply already arrived and removed it, so the timeout does
            // nothing.
            if (callback != null) {
                Logger.e("RpcManager", "RPC超时: " + message.arg1);
                invokeErrorCallback("timeout", callback);
            }
            return true;
        }
        if (what == 2) {
            Callback callback;
            synchronized (blobCallbacksLock) {
                PendingCallback pending = blobCallbacks.get(message.arg1);
                if (pending != null) {
                    callback = pending.callback;
                    blobCallbacks.delete(message.arg1);
                } else {
                    callback = null;
                }
            }
            // The router state for the id is cleared too, so a blob whose header arrived but whose
            // data never came is also abandoned.
            BlobCancelCallback router = blobRouter;
            int msgId = message.arg1;
            synchronized (router) {
                ((HashMap) router.type).remove(Integer.valueOf(msgId));
                ((HashSet) router.module).remove(msgId);
                ((HashSet) router.promise).remove(msgId);
            }
            if (callback != null) {
                Logger.e("RpcManager", "MAP超时: " + message.arg1);
                invokeErrorCallback("timeout", callback);
            }
            return true;
        }
        // BLE entries are dropped without calling JS. Their sync hook stays in syncCallbacks.
        if (what == 3) {
            synchronized (bleBlobCallbacksLock) {
                bleBlobCallbacks.delete(message.arg1);
            }
            return true;
        }
        return false;
    }

    /**
     * Recursively copies a fastjson object into a React Native map. Values of unknown type are
     * logged and their keys left out.
     */
    public static WritableMap toWritableMap(JSONObject param) {
        WritableMap map = Arguments.createMap();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            String k = entry.getKey();
            Object v = entry.getValue();
            if (v == null) {
                map.putNull(k);
                continue;
            }
            if (v instanceof JSONObject) {
                map.putMap(k, RpcManagerBase.toWritableMap((JSONObject) v));
                continue;
            }
            if (v instanceof JSONArray) {
                map.putArray(k, RpcManagerBase.toWritableArray((JSONArray) v));
                continue;
            }
            if (v instanceof Boolean) {
                map.putBoolean(k, (Boolean) v);
                continue;
            }
            if (v instanceof String) {
                map.putString(k, (String) v);
                continue;
            }
            // WritableMap has no long type, so Longs become doubles. Values above 2^53 lose
            // precision; for example, 2^53+1 becomes 2^53.
            if (v instanceof Long) {
                map.putDouble(k, ((Long) v).doubleValue());
                continue;
            }
            if (v instanceof Integer) {
                map.putInt(k, ((Integer) v));
                continue;
            }
            if (v instanceof Double) {
                map.putDouble(k, ((Double) v));
                continue;
            }
            if (v instanceof Float) {
                map.putDouble(k, ((Float) v).floatValue());
                continue;
            }
            if (v instanceof Short) {
                map.putInt(k, ((Short) v).shortValue());
                continue;
            }
            // Any other Number, such as BigDecimal or BigInteger, is passed as a double.
            if (v instanceof Number) {
                map.putDouble(k, ((Number) v).doubleValue());
                continue;
            }
            Logger.w("RpcManager", "unknown value type: " + v.getClass().getName());
        }
        return map;
    }

    /**
     * Array counterpart of toWritableMap with the same type rules. Unknown elements are skipped,
     * so later elements shift down by one index.
     */
    public static WritableArray toWritableArray(JSONArray array) {
        WritableArray warray = Arguments.createArray();
        for (Object obj : array) {
            if (obj == null) {
                warray.pushNull();
                continue;
            }
            if (obj instanceof JSONObject) {
                warray.pushMap(toWritableMap((JSONObject) obj));
                continue;
            }
            if (obj instanceof JSONArray) {
                warray.pushArray(toWritableArray((JSONArray) obj));
                continue;
            }
            if (obj instanceof Boolean) {
                warray.pushBoolean((Boolean) obj);
                continue;
            }
            if (obj instanceof String) {
                warray.pushString((String) obj);
                continue;
            }
            if (obj instanceof Long) {
                warray.pushDouble(((Long) obj).doubleValue());
                continue;
            }
            if (obj instanceof Integer) {
                warray.pushInt(((Integer) obj));
                continue;
            }
            if (obj instanceof Double) {
                warray.pushDouble(((Double) obj));
                continue;
            }
            if (obj instanceof Float) {
                warray.pushDouble(((Float) obj).floatValue());
                continue;
            }
            if (obj instanceof Short) {
                warray.pushInt(((Short) obj).shortValue());
                continue;
            }
            if (obj instanceof Number) {
                warray.pushDouble(((Number) obj).doubleValue());
                continue;
            }
            Logger.w("RpcManager", "unknown value type: " + obj.getClass().getName());
        }
        return warray;
    }

    /**
     * Accepts exactly three protocol versions. A null version never matches, so it is rejected.
     */
    public static boolean isSupportedVersion(String version) {
        return ProtocolVersion.L01.getPv().equals(version)
                || ProtocolVersion.V1.getPv().equals(version)
                || ProtocolVersion.V2.getPv().equals(version);
    }
}
