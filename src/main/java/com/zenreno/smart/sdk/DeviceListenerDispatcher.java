/*
 * Fans device events from the SDK out to app listeners, and also serves as a one-shot result
 * callback. In its listener role the shared field is a HashMap from device id to a List of
 * IDeviceListener. Each event looks the id up, copies the list to an array and calls every
 * non-null entry. In its callback role the same field is a Function1 that receives a kotlin Result
 * on success or failure. An instance works only in the role that matches the object it was built
 * with.
 */
package com.zenreno.smart.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenreno.RRException;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.internal.common.util.JsonFormat;
import com.zenreno.sdk.api.IDevListener;
import com.zenreno.sdk.api.IResultCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.DeserializationStrategy;

import kotlinx.serialization.json.JsonObject;

public final class DeviceListenerDispatcher implements IDevListener, IResultCallback {
    /**
     * Holds either a HashMap of device id to listener list or a Function1; the casts below throw
     * ClassCastException when the object is of the other kind.
     */
    public final Object listenersByDevice;

    public DeviceListenerDispatcher(Object obj) {
        this.listenersByDevice = obj;
    }

    @Override // com.zenreno.sdk.api.IDevListener
    public final void onDevInfoUpdate(String str) {
        // A null device id throws NullPointerException before the lookup; an id with no entry, or
        // with an empty list, reaches no listener.
        str.getClass();
        List list = (List) ((HashMap) this.listenersByDevice).get(str);
        if (list != null) {
            Collection collection = (Collection) list;
            if (!collection.isEmpty()) {
                // Iterating over an array copy lets listeners register or unregister during a
                // callback without disturbing this loop.
                for (IDeviceListener iDeviceListener : (IDeviceListener[]) collection.toArray(new IDeviceListener[0])) {
                    if (iDeviceListener != null) {
                        iDeviceListener.onDevInfoUpdate(str);
                    }
                }
            }
        }
    }

    @Override // com.zenreno.sdk.api.IDevListener
    public final void onDpsMapReceived(String str, byte[] bArr, String str2) {
        List list = (List) ((HashMap) this.listenersByDevice).get(str);
        if (list != null) {
            Collection collection = (Collection) list;
            if (!collection.isEmpty()) {
                for (IDeviceListener iDeviceListener : (IDeviceListener[]) collection.toArray(new IDeviceListener[0])) {
                    if (iDeviceListener != null) {
                        iDeviceListener.onDpsMapReceived(str, bArr);
                    }
                }
            }
        }
    }

    @Override // com.zenreno.sdk.api.IDevListener
    public final void onDpsPbReceived(String str, MessageProto.RobotToAppMsg robotToAppMsg, String str2) {
        List list = (List) ((HashMap) this.listenersByDevice).get(str);
        if (list != null) {
            Collection collection = (Collection) list;
            if (!collection.isEmpty()) {
                for (IDeviceListener iDeviceListener : (IDeviceListener[]) collection.toArray(new IDeviceListener[0])) {
                    if (iDeviceListener != null) {
                        iDeviceListener.onDpsPbReceived(str, robotToAppMsg, str2);
                    }
                }
            }
        }
    }

    @Override // com.zenreno.sdk.api.IDevListener
    public final void onDpsReceived(String str, String str2, String str3) {
        str.getClass();
        str3.getClass();
        List list = (List) ((HashMap) this.listenersByDevice).get(str);
        if (list != null) {
            Collection collection = (Collection) list;
            if (!collection.isEmpty()) {
                IDeviceListener[] iDeviceListenerArr = (IDeviceListener[]) collection.toArray(new IDeviceListener[0]);
                JsonFormat jsonFormat = JsonFormat.INSTANCE;
                // A null payload is decoded as "{}", so onDpsDecoded receives an empty JsonObject
                // instead of a decoding failure; the fastjson parse below gets the raw string.
                String json = str2 == null ? "{}" : str2;
                // Both parses run once per message, and only when the device has listeners; the
                // same two objects then go to every listener.
                JsonObject agreement = (JsonObject) jsonFormat.decodeFromString((DeserializationStrategy) JsonObject.Companion.serializer(), json);
                JSONObject parseObject = JSON.parseObject(str2);
                // Each listener receives onDpsReceived and then onDpsDecoded before the next
                // listener is called.
                for (IDeviceListener iDeviceListener : iDeviceListenerArr) {
                    if (iDeviceListener != null) {
                        iDeviceListener.onDpsReceived(str, parseObject, str3);
                    }
                    if (iDeviceListener != null) {
                        iDeviceListener.onDpsDecoded(str, agreement);
                    }
                }
            }
        }
    }

    /**
     * Wraps the code and message in an RRException and hands it to the Function1 as the failure
     * built by ResultBoxing.
     */
    @Override // com.zenreno.sdk.api.IResultCallback
    public final void onError(String str, String str2) {
        ((Function1) this.listenersByDevice).invoke(ResultBoxing.failure(new RRException(str, str2)));
    }

    @Override // com.zenreno.sdk.api.IDevListener
    public final void onMqttStatusChanged(String str, boolean z) {
        str.getClass();
        List list = (List) ((HashMap) this.listenersByDevice).get(str);
        if (list != null) {
            Collection collection = (Collection) list;
            if (!collection.isEmpty()) {
                for (IDeviceListener iDeviceListener : (IDeviceListener[]) collection.toArray(new IDeviceListener[0])) {
                }
            }
        }
    }

    @Override // com.zenreno.sdk.api.IDevListener
    public final void onOnlineStatusChanged(String str, boolean z) {
        str.getClass();
        List list = (List) ((HashMap) this.listenersByDevice).get(str);
        if (list != null) {
            Collection collection = (Collection) list;
            if (!collection.isEmpty()) {
                for (IDeviceListener iDeviceListener : (IDeviceListener[]) collection.toArray(new IDeviceListener[0])) {
                    if (iDeviceListener != null) {
                        iDeviceListener.onStatusChanged(str, z);
                    }
                }
            }
        }
    }

    @Override // com.zenreno.sdk.api.IDevListener
    public final void onRemoved(String str) {
        str.getClass();
        // Only drop the device from the home model once a home is loaded
        if (SdkHelper.createHomeViewModel().getHomeId() != 0L) {
            RRHomeViewModel homeViewModel = SdkHelper.createHomeViewModel();
            List deviceIds = java.util.Collections.singletonList(str);
            homeViewModel.removeDevices(deviceIds);
        }
        // Listeners are notified only after removeDevices has been called for this id, when a home
        // is loaded.
        List list = (List) ((HashMap) this.listenersByDevice).get(str);
        if (list != null) {
            Collection collection = (Collection) list;
            if (!collection.isEmpty()) {
                for (IDeviceListener iDeviceListener : (IDeviceListener[]) collection.toArray(new IDeviceListener[0])) {
                    if (iDeviceListener != null) {
                        iDeviceListener.onRemoved(str);
                    }
                }
            }
        }
    }

    /**
     * Completes the Function1 with a success carrying Unit.
     */
    @Override // com.zenreno.sdk.api.IResultCallback
    public final void onSuccess() {
        ((Function1) this.listenersByDevice).invoke(ResultBoxing.success(Unit.INSTANCE));
    }
}
