/*
 * Singleton that relays blob-transfer responses from the MQTT client to app callbacks. start()
 * puts INSTANCE into the client's shared otherQueue and stop() takes it out. While it is queued,
 * the client calls onBlobRespSuccess2 or onBlobRespFail2, and each registered
 * IBlobTransferDataCallback receives the result. Callbacks live in one static copy-on-write list
 * shared by all callers, and registration refuses nulls and duplicates. getLocalKey resolves a
 * device's local key through DeviceCache.
 */
package com.zenreno.internal.common.mqtt;

import app.bridge2.WireFrame;

import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.TransferDataBean;
import com.zenreno.sdk.callback.IBlobTransfer;
import com.zenreno.sdk.callback.IBlobTransferDataCallback;

import com.zenreno.internal.common.util.ConcurrentList;
import mqtt.dedup.DeviceCache;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BlobTransferManager implements IBlobTransferListener, IBlobTransfer {
    public static final BlobTransferManager INSTANCE = new BlobTransferManager();
    /**
     * Static and copy-on-write, so a dispatch loop iterates a snapshot that registrations or
     * removals made during the loop do not disturb.
     */
    public static final CopyOnWriteArrayList<IBlobTransferDataCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override // com.zenreno.internal.common.mqtt.IBlobTransferListener
    public String getLocalKey(String duid) {
        // Only input that DeviceMessages.isTopic accepts is resolved, through the device id taken
        // from it. Any other input, or a device missing from DeviceCache, yields an empty string
        // rather than null.
        if (com.facebook.appevents.cloudbridge.DeviceMessages.isTopic(duid)) {
            String mduid = com.facebook.appevents.cloudbridge.DeviceMessages.deviceIdOf(duid);
            DeviceBean devBean = DeviceCache.getInstance().getDevice(mduid);
            if (devBean != null) {
                return devBean.getLocalKey();
            }
            return "";
        }
        return "";
    }

    @Override // com.zenreno.internal.common.mqtt.IBlobTransferListener
    public void onBlobRespFail2(String duid, String seq, String errMsg) {
        // All three arguments must be non-null. Every callback then gets the same seq and errMsg,
        // and nothing is dispatched when the list is empty.
        com.alibaba.fastjson.parser.NullChecks.requireNonNull(duid, seq, errMsg);
        CopyOnWriteArrayList<IBlobTransferDataCallback> copyOnWriteArrayList = callbacks;
        androidx.camera.core.impl.utils.AndroidLog.info("BlobTransfer", "onBlobRespFail(" + duid + ")[" + copyOnWriteArrayList.size() + "]");
        if (!copyOnWriteArrayList.isEmpty()) {
            Iterator<IBlobTransferDataCallback> iterator = copyOnWriteArrayList.iterator();
            while (iterator.hasNext()) {
                iterator.next().onError(seq, errMsg);
            }
        }
    }

    @Override // com.zenreno.internal.common.mqtt.IBlobTransferListener
    public void onBlobRespSuccess2(String duid, WireFrame wireFrame) {
        // A null duid fails here with NullPointerException, before any logging or dispatch.
        duid.getClass();
        CopyOnWriteArrayList<IBlobTransferDataCallback> copyOnWriteArrayList = callbacks;
        androidx.camera.core.impl.utils.AndroidLog.info("BlobTransfer", "onBlobRespSuccess(" + duid + ")[" + copyOnWriteArrayList.size() + "]");
        if (!copyOnWriteArrayList.isEmpty()) {
            Iterator<IBlobTransferDataCallback> iterator = copyOnWriteArrayList.iterator();
            while (iterator.hasNext()) {
                IBlobTransferDataCallback callback = iterator.next();
                // A fresh bean is built for each callback, so no two callbacks share one instance.
                // The boolean is true only when the frame's messageType is 301.
                TransferDataBean transferDataBean = new TransferDataBean(duid, wireFrame.payload, wireFrame.requestId, wireFrame.sequence, wireFrame.messageType == 301, wireFrame.version);
                callback.onSuccess(transferDataBean);
            }
        }
    }

    @Override // com.zenreno.sdk.callback.IBlobTransfer
    public void registerCallback(IBlobTransferDataCallback callback) {
        if (callback == null) {
            return;
        }
        CopyOnWriteArrayList<IBlobTransferDataCallback> copyOnWriteArrayList = callbacks;
        // Because of the contains check, a callback registered twice still receives each response
        // once.
        if (!copyOnWriteArrayList.contains(callback)) {
            copyOnWriteArrayList.add(callback);
        }
    }

    @Override // com.zenreno.sdk.callback.IBlobTransfer
    public void start() {
        androidx.camera.core.impl.utils.AndroidLog.info("BlobTransfer", "start");
        ConcurrentList queue = MqttMessageClientImpl.getInstance().sharedState.otherQueue;
        // Checking queue.items first means repeated start() calls add this listener only once.
        if (!queue.items.contains(this)) {
            queue.add(this);
        }
    }

    @Override // com.zenreno.sdk.callback.IBlobTransfer
    public void stop() {
        androidx.camera.core.impl.utils.AndroidLog.info("BlobTransfer", "stop");
        MqttMessageClientImpl.getInstance().sharedState.otherQueue.remove(this);
    }

    @Override // com.zenreno.sdk.callback.IBlobTransfer
    public void unregisterCallback(IBlobTransferDataCallback callback) {
        if (callback == null) {
            return;
        }
        // Removing a callback that was never registered changes nothing.
        callbacks.remove(callback);
    }
}
