/*
 * Keeps one process-wide MQTT client that builds a single MqttConnectionManager from the logged-in
 * user's credentials and sends device commands through it. publish turns a DecodedPayload into a
 * WireFrame, with a JSON body when capacity is 0 and a "PB"-marked protobuf body otherwise,
 * serializes it and hands it to publishRaw. publishRaw sends at QoS 1, or starts a reconnect and
 * reports an error. isConnected and publishRaw call createConnectionManager first, so a manager
 * appears once a user exists. close tears the manager down and clears the singleton, so the next
 * getInstance builds a fresh client with its own dispatcher, which is shared with the manager.
 */
package com.zenreno.internal.common.mqtt;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zenreno.internal.common.bean.PublishBean1_0;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.bean.IotUser;

import info.mqtt.android.service.MqttAndroidClient;

import java.security.InvalidKeyException;
import java.util.ArrayList;

import app.bridge2.DecodedPayload;
import app.bridge2.WireFrame;
import app.device.DpsRequestCallback;
import app.user.UserManager2;
import mqtt.dedup.DeviceCache;
import mqtt.dispatch.MqttMessageDispatcher;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

public final class MqttMessageClientImpl implements IMqttMessageClient {
    public static MqttMessageClientImpl instance;
    /**
     * Null until a user is present when createConnectionManager runs, and null again after close.
     */
    public MqttConnectionManager connectionManager;
    public final MqttMessageDispatcher sharedState;
    /**
     * Set inside createConnectionManager before the manager is built, so repeated calls return
     * early; close resets it together with the manager.
     */
    public volatile boolean initialized = false;

    public MqttMessageClientImpl() {
        // Must exist before createConnectionManager runs, because the new manager receives this
        // dispatcher as its shared state.
        MqttMessageDispatcher mqttMessageDispatcher = new MqttMessageDispatcher();
        this.sharedState = mqttMessageDispatcher;
        createConnectionManager();
    }

    /**
     * The lock is taken only while no instance exists; once one is set, callers read the field
     * without locking.
     */
    public static MqttMessageClientImpl getInstance() {
        if (instance == null) {
            synchronized (MqttMessageClientImpl.class) {
                if (instance == null) {
                    instance = new MqttMessageClientImpl();
                }
            }
        }
        return instance;
    }

    public final void close() {
        MqttConnectionManager mqttConnectionManager = this.connectionManager;
        if (mqttConnectionManager != null) {
            mqttConnectionManager.close();
            this.connectionManager = null;
            this.initialized = false;
        }
        // Cleared even when no manager was open, so the next getInstance always constructs a new
        // client.
        instance = null;
    }

    /**
     * Synchronized so concurrent callers from isConnected and publishRaw cannot both build a
     * manager. With no logged-in user it returns, and the next call tries again.
     */
    public final synchronized void createConnectionManager() {
        IotUser rrUser = UserManager2.getInstance().getRRUser();
        if (this.initialized || rrUser == null) {
            return;
        }
        this.initialized = true;
        Application application = RRHomeSdk.getApplication();
        String mqttsUrl = rrUser.getR().getMqttsUrl();
        MqttConnectOptions options = new MqttConnectOptions();
        String username = com.facebook.internal.MqttAccount.userName(rrUser);
        String password = com.facebook.internal.MqttAccount.password(rrUser);
        // the options are only filled in when both credentials are present
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            options.setServerURIs(new String[]{mqttsUrl});
            options.setCleanSession(true);
            // Paho reads these in seconds: 60 to connect, a 15-second keep-alive, and at most 30
            // unacknowledged QoS 1 or 2 messages in flight.
            options.setConnectionTimeout(60);
            options.setKeepAliveInterval(15);
            options.setMaxInflight(30);
            options.setServerURIs(new String[]{mqttsUrl});
            if (!TextUtils.isEmpty(username)) {
                options.setUserName(username);
            }
            if (!TextUtils.isEmpty(password)) {
                options.setPassword(password.toCharArray());
            }
        }
        // Built even when credentials were missing, in which case the options keep Paho defaults
        // and no server URI.
        this.connectionManager = new MqttConnectionManager(rrUser, application, options, new com.facebook.imagepipeline.request.OooO0O0_2(15), this.sharedState);
    }

    /**
     * May create the manager as a side effect; returns false while no user is logged in.
     */
    public final boolean isConnected() {
        createConnectionManager();
        MqttConnectionManager mqttConnectionManager = this.connectionManager;
        return mqttConnectionManager != null && mqttConnectionManager.client.isConnected();
    }

    public final void publishRaw(String str, byte[] bArr, DpsRequestCallback dpsRequestCallback) {
        createConnectionManager();
        MqttConnectionManager mqttConnectionManager = this.connectionManager;
        if (mqttConnectionManager != null) {
            // Both the send result and the not-connected error reach the caller through this
            // wrapper.
            org.greenrobot.eventbus.OooOOO0_2 callbackWrapper = new org.greenrobot.eventbus.OooOOO0_2(dpsRequestCallback, 17);
            DeviceCache deviceCache = mqttConnectionManager.client;
            // Sent at QoS 1 and not retained. When offline, the message is not queued: a connect
            // is started and the caller gets err.network at once.
            if (deviceCache.isConnected()) {
                ((MqttAndroidClient) deviceCache.second).publish(str, bArr, 1, false, null, new com.zenreno.internal.common.mqtt.SharedStateCallback(callbackWrapper));
                return;
            } else {
                mqttConnectionManager.connect();
                callbackWrapper.onError("err.network", "not connected on publishing");
                return;
            }
        }
        // With no manager, only a warning is logged and the caller's callback is not invoked.
        androidx.camera.core.impl.utils.AndroidLog.warn("MqttMessageClient", "publish failed, connectionManager is null");
    }

    public final void publish(DecodedPayload decodedPayload, DpsRequestCallback dpsRequestCallback) {
        WireFrame wireFrame;
        // capacity 0 sends a JSON PublishBean1_0, where WriteMapNullValue keeps null keys. Any
        // other value requires data to be an AppToRobotMsg. The cast sits outside the try, so a
        // wrong type throws to the caller.
        switch (decodedPayload.capacity) {
            case 0: {
                PublishBean1_0 publishBean1_0 = new PublishBean1_0();
                publishBean1_0.setDps(decodedPayload.data);
                publishBean1_0.setT(decodedPayload.status);
                byte[] array = JSON.toJSONString(publishBean1_0, new SerializerFeature[]{SerializerFeature.WriteMapNullValue}).getBytes();
                // Both branches pass the same header fields to WireFrame; only the body bytes
                // differ.
                wireFrame = new WireFrame(decodedPayload.deviceId, decodedPayload.flags, decodedPayload.length, decodedPayload.status,
                        decodedPayload.code, array, decodedPayload.method);
                break;
            }
            default: {
                String str = decodedPayload.deviceId;
                int flags = decodedPayload.flags;
                int length = decodedPayload.length;
                int timestamp = decodedPayload.status;
                int key = decodedPayload.code;
                byte[] byteArray = ((MessageProto.AppToRobotMsg) decodedPayload.data).toByteArray();
                // protobuf payloads are prefixed with the "PB" marker
                byte[] bArr2 = new byte[byteArray.length + 2];
                // A 10-byte message gives a 12-byte array, with the marker at indexes 0–1 and the
                // message at 2–11.
                System.arraycopy("PB".getBytes(), 0, bArr2, 0, 2);
                System.arraycopy(byteArray, 0, bArr2, 2, byteArray.length);
                wireFrame = new WireFrame(str, flags, length, timestamp, key, bArr2, decodedPayload.method);
                break;
            }
        }
        try {
            // Without a logged-in user nothing is sent, and the caller gets the auth error.
            if (UserManager2.getInstance().isUserLogin()) {
                byte[] serialize = wireFrame.serialize();
                IotUser rRUser = RRHomeSdk.getUserManager().getRRUser();
                // The topic joins the fixed prefix, the user's getU() value, the MQTT user name
                // and the payload's text with slashes.
                publishRaw("rr/m/i/" + rRUser.getU() + "/" + com.facebook.internal.MqttAccount.userName(rRUser) + "/" + decodedPayload.text, serialize, dpsRequestCallback);
                return;
            }
            dpsRequestCallback.onError("auth.err.no.auth.info", "auth.err.no.auth.info");
            return;
        } catch (InvalidKeyException e) {
            androidx.camera.core.impl.utils.AndroidLog.error("MqttMessageClient", e);
            dpsRequestCallback.onError("payload.err.encryption", e.getMessage());
        } catch (Exception e2) {
            androidx.camera.core.impl.utils.AndroidLog.error("MqttMessageClient", e2);
            dpsRequestCallback.onError("payload.err.encryption", e2.getMessage());
        }
    }

    /**
     * Does not call createConnectionManager, so topics are dropped silently when no manager
     * exists.
     */
    public final void subscribe(ArrayList arrayList) {
        MqttConnectionManager mqttConnectionManager = this.connectionManager;
        if (mqttConnectionManager != null) {
            mqttConnectionManager.subscribeAsync(arrayList);
        }
    }
}
