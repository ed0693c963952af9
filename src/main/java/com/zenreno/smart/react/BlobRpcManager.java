/*
 * Handles RPC traffic for one device id: it sends data points as JSON or protobuf through that
 * device's IDevice, and it rebuilds incoming blob transfers from fragments. The constructor runs
 * one-time setup guarded by the inherited initialized flag. That setup creates the handler and a
 * single-thread executor, adds a device listener, registers this manager in the shared per-device
 * CallbackHolder map, and starts the SDK blob transfer. end undoes the registration, stops the SDK
 * transfer once every device's holder is closed, and clears the reassembly state. onSuccess
 * filters fragments by device id, collects them in the assembler and joins each complete set
 * according to its protocol.
 */
package com.zenreno.smart.react;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IDevice;
import com.zenreno.sdk.bean.TransferDataBean;
import com.zenreno.sdk.callback.IBlobTransferDataCallback;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.sdk.CallbackHolder;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.ResultCallbackAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.logging.Logger2;
import app.mqtt.proto.AppToRobotMsgBuilder;

public final class BlobRpcManager extends RpcManagerBase implements IBlobTransferDataCallback {
    /**
     * Buffers fragments until assemble hands back a list to forward. end empties its transfers and
     * resets bufferedBytes under the assembler's own lock.
     */
    public final BlobTransferAssembler assembler = new BlobTransferAssembler();
    public final String deviceId;

    public BlobRpcManager(String str) {
        super(str);
        this.deviceId = str;
        android.util.Log.i("RRRpcManager", "RRRpc\u521d\u59cb\u5316: " + str);
        // Setup runs only when the inherited flag moves from false to true, so it cannot run twice
        // on one instance. Without this, a second executor would be created and the listener and
        // callbacks would be registered again.
        if (this.initialized.compareAndSet(false, true)) {
            if (this.handler == null) {
                Looper looperMyLooper = Looper.myLooper();
                // Uses the calling thread's looper when it has one and otherwise falls back to the
                // main looper. This instance is the Handler.Callback, so it receives the handler's
                // messages.
                this.handler = looperMyLooper == null ? new Handler(Looper.getMainLooper(), this) : new Handler(looperMyLooper, this);
            }
            Logger2.i("RpcManager", "initLoop (" + this.deviceId + ")");
            // Core and maximum size are both 1, so submitted tasks run one at a time in submission
            // order. At most 128 tasks can wait in the queue.
            this.executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(128));
            DeviceManager.addDeviceListener(this.deviceId, this);
            this.subscribed.set(true);
            // Register this manager in the device's callback holder
            HashMap holders = DeviceManager.transferCallbacks;
            CallbackHolder holder;
            // Looking up and creating the holder under the map lock makes the step atomic, so
            // managers for the same device end up sharing one holder.
            synchronized (holders) {
                holder = (CallbackHolder) holders.get(str);
                if (holder == null) {
                    holder = new CallbackHolder();
                    holders.put(str, holder);
                }
            }
            // Guarded by the holder's own lock. The contains check stops this manager from being
            // listed twice when setup is reached again for the same instance.
            synchronized (holder) {
                if (!holder.callbacks.contains(this)) {
                    holder.callbacks.add(this);
                }
            }
            // Mark the device's holder as active again
            CallbackHolder currentHolder = (CallbackHolder) holders.get(str);
            // Clearing closed reopens a holder that an earlier end marked as closed. end on
            // another device then counts this device as still active and keeps the transfer
            // running.
            if (currentHolder != null) {
                currentHolder.closed = false;
            } else {
                CallbackHolder createdHolder = new CallbackHolder();
                synchronized (holders) {
                    holders.put(str, createdHolder);
                }
            }
            // The shared DeviceManager callback is registered with the SDK, not this instance, and
            // the transfer is started whenever a manager completes setup.
            RRHomeSdk.getBlobTransfer().registerCallback(DeviceManager.blobTransferCallback);
            RRHomeSdk.getBlobTransfer().start();
            Logger2.i("RRRpcManager", "start(" + str + ")");
        }
    }

    @Override // com.zenreno.smart.react.RpcManagerBase
    public final void end() {
        String str = this.deviceId;
        HashMap holders = DeviceManager.transferCallbacks;
        // Removes this manager from its device's holder under that holder's lock. If no holder
        // exists for the id, the step is skipped.
        CallbackHolder holder = (CallbackHolder) holders.get(str);
        if (holder != null) {
            synchronized (holder) {
                holder.callbacks.remove(this);
            }
        }
        String endedDeviceId = this.deviceId;
        boolean allStopped;
        // Stop the blob transfer only when no other device is still active
        synchronized (holders) {
            allStopped = true;
            // The scan marks the ended device's holder as closed, and any other holder that is
            // still open clears allStopped. Example: with holders A (open) and B, ending B closes
            // B but A keeps the transfer running; if only B is present, the transfer stops.
            for (Map.Entry entry : (Set<Map.Entry>) holders.entrySet()) {
                if (((String) entry.getKey()).equals(endedDeviceId)) {
                    ((CallbackHolder) entry.getValue()).closed = true;
                    continue;
                }
                if (!((CallbackHolder) entry.getValue()).closed) {
                    allStopped = false;
                }
            }
        }
        // Stops the transfer and then unregisters the shared callback, which is the reverse of the
        // constructor's order (register, then start).
        if (allStopped) {
            RRHomeSdk.getBlobTransfer().stop();
            RRHomeSdk.getBlobTransfer().unregisterCallback(DeviceManager.blobTransferCallback);
        }
        BlobTransferAssembler blobAssembler = this.assembler;
        // Under the assembler's lock, drops every partly built transfer and resets the byte
        // counter so a later session starts empty. The diagnostic log is written only when
        // something was pending.
        synchronized (blobAssembler) {
            if (!blobAssembler.transfers.isEmpty()) {
                Logger2.i("BlobTransferAssembler",
                        "blobDiag clear transfers=" + blobAssembler.transfers.size() + " bufferedBytes=" + blobAssembler.bufferedBytes);
            }
            blobAssembler.transfers.clear();
            blobAssembler.bufferedBytes = 0;
        }
        GeneralUtils.logMessageWithTwo("end(", this.deviceId, ")", "RRRpcManager");
    }

    @Override // com.zenreno.smart.react.RpcManagerBase
    public final void sendDps(HashMap map, Boolean bool, final ResultCallbackAdapter resultCallbackAdapter) {
        // Serializes the map with the inherited serializeConfig and then stores the resulting
        // string under key 101, so the sent payload is JSON nested as a string inside JSON.
        // Example: the map {a=1} is sent as an object whose key 101 holds the text {"a":1}.
        String jSONString = JSON.toJSONString(map, serializeConfig, null, null, JSON.DEFAULT_GENERATE_FEATURE, new SerializerFeature[0]);
        org.greenrobot.eventbus.OooOOO0_2 callbackWrapper = new org.greenrobot.eventbus.OooOOO0_2(resultCallbackAdapter, 18);
        HashMap devices = DeviceManager.devices;
        HashMap map2 = new HashMap();
        map2.put("101", jSONString);
        IDevice iDevice = DeviceManager.getDevice(this.deviceId);
        if (iDevice != null) {
            String jSONString2 = JSON.toJSONString(map2);
            // The Boolean picks the channel: null uses publishDps, true sends locally and false
            // publishes over MQTT.
            if (bool == null) {
                iDevice.publishDps(jSONString2, callbackWrapper);
                return;
            } else if (bool.booleanValue()) {
                iDevice.sendDpsLocal(jSONString2, callbackWrapper);
                return;
            } else {
                iDevice.publishDpsMqtt(jSONString2, callbackWrapper);
                return;
            }
        }
        // Reached only when no device is known for this id. The caller is told through the same
        // wrapper, with the device-removed code.
        callbackWrapper.onError("om.err.device.removed", "device is null");
    }

    @Override // com.zenreno.smart.react.RpcManagerBase
    public final void sendPb(AppToRobotMsgBuilder appToRobotMsgBuilder, Boolean bool, final ResultCallbackAdapter resultCallbackAdapter) {
        com.badlogic.gdx.utils.CallbackRelay callbackWrapper = new com.badlogic.gdx.utils.CallbackRelay(resultCallbackAdapter);
        HashMap devices = DeviceManager.devices;
        // Default data points are filled in before the device lookup, so the builder is changed
        // even when the device is missing.
        appToRobotMsgBuilder.setDefaultDataPoints();
        IDevice iDevice = DeviceManager.getDevice(this.deviceId);
        if (iDevice != null) {
            // Same channel choice as sendDps: null publishes, true sends locally and false
            // publishes over MQTT.
            if (bool == null) {
                iDevice.publishDpsPb(appToRobotMsgBuilder, callbackWrapper);
                return;
            } else if (bool.booleanValue()) {
                iDevice.sendDpsPbLocal(appToRobotMsgBuilder, callbackWrapper);
                return;
            } else {
                iDevice.publishDpsPbMqtt(appToRobotMsgBuilder, callbackWrapper);
                return;
            }
        }
        callbackWrapper.onError("om.err.device.removed", "device is null");
    }

    @Override // com.zenreno.sdk.callback.IBlobTransferDataCallback
    public final void onError(String str, String str2) {
        // Only the first string is logged. The second is dropped, and no pending callback is told
        // about the error here.
        android.util.Log.e("RRRpcManager", "blob error: " + str);
    }

    @Override // com.zenreno.sdk.callback.IBlobTransferDataCallback
    public final synchronized void onSuccess(final TransferDataBean transferDataBean) {
        if (this.deviceId.equals(transferDataBean.getDuid())) {
            // A null result means nothing is ready to forward. A non-null list is handled as one
            // whole transfer and must not be empty, because its first and last entries are read
            // for the logged sequence range.
            ArrayList<TransferDataBean> arrayListAssemble = this.assembler.assemble(transferDataBean);
            if (arrayListAssemble != null) {
                final String str = this.deviceId;
                int nonce = transferDataBean.getNonce();
                final String pv = transferDataBean.getPv();
                final int size = arrayListAssemble.size();
                final int sequenceId = arrayListAssemble.get(0).getSequenceId();
                final int sequenceId2 = arrayListAssemble.get(arrayListAssemble.size() - 1).getSequenceId();
                Logger2.i("RRRpcManager", "onSuccess assembled device=" + str + " nonce=" + nonce + " protocol=" + pv + " count=" + size + " firstSeq=" + sequenceId + " lastSeq=" + sequenceId2);
                // For B01, the fragments' data is joined raw in list order and handed to the
                // executor, so the result callback runs off this thread. The device id is passed
                // in the runnable's message-id slot.
                if ("B01".equals(transferDataBean.getPv())) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Iterator<TransferDataBean> it = arrayListAssemble.iterator();
                    while (it.hasNext()) {
                        byte[] data = it.next().getData();
                        byteArrayOutputStream.write(data, 0, data.length);
                    }
                    submitToExecutor(new DataCallbackRunnable(this.resultDataCallback, byteArrayOutputStream.toByteArray(), this.deviceId), "blobCallbackB1");
                    return;
                }
                // For other protocols the output starts with one byte, header.version. Value 2
                // keeps the first fragment whole, 0 or 1 drops its first 24 bytes, and any other
                // value keeps no first-fragment data. A 100-byte first fragment with value 1 gives
                // 1 + 76 bytes.
                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                byte[] data2 = arrayListAssemble.get(0).getData();
                androidx.recyclerview.widget.BlobHeader header;
                // Only a list that starts with a first fragment can carry the header. Otherwise
                // header stays null and the warning below is logged.
                if (arrayListAssemble.get(0).isFirst()) {
                    header = parseBlobHeader(data2);
                    // If the header cannot be parsed, the whole transfer is dropped without
                    // logging the warning.
                    if (header == null) {
                        return;
                    }
                    int i = header.version;
                    // write(int) keeps only the low 8 bits of the version.
                    byteArrayOutputStream2.write(i);
                    if (i == 2) {
                        byteArrayOutputStream2.write(data2, 0, data2.length);
                    } else if (i == 0 || i == 1) {
                        byteArrayOutputStream2.write(data2, 24, data2.length - 24);
                    }
                } else {
                    header = null;
                }
                if (header == null) {
                    Logger2.w("RRRpcManager", "Blob\u9996\u5206\u7247\u7f3a\u5931\uff0c\u65e0\u6cd5\u5173\u8054msgId");
                    return;
                }
                // Starts at index 1 because the first fragment was already written or trimmed
                // above.
                for (int i2 = 1; i2 < arrayListAssemble.size(); i2++) {
                    byte[] data3 = arrayListAssemble.get(i2).getData();
                    byteArrayOutputStream2.write(data3, 0, data3.length);
                }
                // Remaining fragments are appended whole in list order, then handed to onBlobData
                // with header.msgId.
                onBlobData(header.msgId, byteArrayOutputStream2.toByteArray());
            }
        }
    }
}
