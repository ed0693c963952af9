/*
 * Sends data-point commands to one device by id, over MQTT or over a local socket. The MQTT paths
 * take a per-device session id and revision from nextSequence, which lives in a map shared through
 * the MultiRoleAdapter singleton. They stamp them on a DecodedPayload as JSON (protocol 101) or
 * protobuf (protocol 701), log the request fields, then publish. The socket paths send a JSON bean
 * or a "PB"-framed protobuf through SocketDeviceManager and map its result string to the caller's
 * callback. The class is also an IResultCallback that only logs failures.
 */
package com.google.firebase.crashlytics.internal.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zenreno.internal.common.bean.PublishBean1_0;
import com.zenreno.internal.common.mqtt.MqttMessageClientImpl;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.smart.activity.GeneralUtils;

import app.bridge2.DecodedPayload;
import app.bridge2.MultiRoleAdapter;
import app.bridge2.SessionIdentity;
import app.bridge2.WireFrame;
import app.device.DpsRequestCallback;
import app.device.SocketDeviceManager;
import app.iot.log.TimeStampManager;
import app.mqtt.proto.AppToRobotMsgBuilder;

import androidx.camera.core.impl.utils.AndroidLog;

import java.util.HashMap;


public final class o0O0O00 implements IResultCallback {
    /**
     * Null when the no-argument constructor is used. It is then used as-is as the map key and the
     * payload target.
     */
    public String deviceId;

    public o0O0O00() {
    }

    public o0O0O00(String deviceId) {
        this.deviceId = deviceId;
    }

    // The device id this sender targets.
    public String OooO00o() {
        return this.deviceId;
    }

    /**
     * Returns the shared per-device entry after bumping its revision, so every send to one device
     * gets a new revision under the same session id. Later calls mutate the same object, so
     * callers copy the fields out at once.
     */
    public SessionIdentity nextSequence() {
        // Per-device sequence entry, created on first use
        SessionIdentity sessionIdentity = (SessionIdentity) ((HashMap) MultiRoleAdapter.getInstance().target).get(this.deviceId);
        if (sessionIdentity == null) {
            sessionIdentity = new SessionIdentity();
            ((HashMap) MultiRoleAdapter.getInstance().target).put(this.deviceId, sessionIdentity);
        }
        sessionIdentity.revision++;
        return sessionIdentity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(String code, String error) {
        // Only the message is logged with the device id; the error code is dropped.
        GeneralUtils.logMessageWithThree("sendCommand onError [", this.deviceId, "] ", error, "AppWidgetWork");
    }

    public void sendJsonDps(DeviceBean deviceBean, JSONObject jSONObject, DpsRequestCallback dpsRequestCallback) {
        SessionIdentity nextSequence = nextSequence();
        // Copied to locals so the payload and the log agree even if another send bumps the shared
        // entry.
        int sessionId = nextSequence.sessionId;
        int revision = nextSequence.revision;
        DecodedPayload decodedPayload = new DecodedPayload(0);
        decodedPayload.text = this.deviceId;
        decodedPayload.data = jSONObject;
        decodedPayload.method = deviceBean.getLocalKey();
        String pv = deviceBean.getPv();
        // A protocol version that WireFrame does not support is replaced by "1.0" instead of
        // failing the send.
        if (WireFrame.isSupportedVersion(pv)) {
            decodedPayload.deviceId = pv;
        } else {
            decodedPayload.deviceId = "1.0";
        }
        decodedPayload.code = 101;
        decodedPayload.length = sessionId;
        decodedPayload.flags = revision;
        decodedPayload.status = (int) TimeStampManager.getInstance().getCurrentTimeStamp();
        // The callback supplies the log map; fields added here are logged before publishing. With
        // session 3 and revision 7, "SandR" reads "o=3,s=7".
        HashMap buildParams = dpsRequestCallback.buildParams();
        buildParams.put("pv", deviceBean.getPv());
        buildParams.put("dps", JSON.toJSONString(jSONObject));
        buildParams.put("protocol", String.valueOf(101));
        buildParams.put("SandR", "o=" + sessionId + ",s=" + revision);
        buildParams.put("log_type", "mqtt_dps_start");
        AndroidLog.info("DeviceControl", buildParams.toString());
        MqttMessageClientImpl.getInstance().publish(decodedPayload, dpsRequestCallback);
    }

    public void sendProtoDps(DeviceBean deviceBean, AppToRobotMsgBuilder appToRobotMsgBuilder, DpsRequestCallback dpsRequestCallback) {
        SessionIdentity nextSequence = nextSequence();
        int sessionId = nextSequence.sessionId;
        int revision = nextSequence.revision;
        // The builder reads the clock again on the next line, so the payload and message
        // timestamps can differ by a tick.
        int currentTimeStamp = (int) TimeStampManager.getInstance().getCurrentTimeStamp();
        appToRobotMsgBuilder.setTimestamp((int) TimeStampManager.getInstance().getCurrentTimeStamp());
        MessageProto.AppToRobotMsg build = appToRobotMsgBuilder.build();
        DecodedPayload decodedPayload = new DecodedPayload(1);
        decodedPayload.text = this.deviceId;
        decodedPayload.data = build;
        decodedPayload.method = deviceBean.getLocalKey();
        String pv = deviceBean.getPv();
        if (WireFrame.isSupportedVersion(pv)) {
            decodedPayload.deviceId = pv;
        } else {
            decodedPayload.deviceId = "1.0";
        }
        decodedPayload.code = 701;
        decodedPayload.length = sessionId;
        decodedPayload.flags = revision;
        decodedPayload.status = currentTimeStamp;
        HashMap buildParams = dpsRequestCallback.buildParams();
        buildParams.put("pv", deviceBean.getPv());
        // Logs only the serialized byte count, not the protobuf content.
        buildParams.put("dps", Integer.valueOf(build.toByteArray().length));
        buildParams.put("protocol", String.valueOf(701));
        // Combines the same session id and revision with the "o=" and ",s=" labels used on the
        // JSON path.
        buildParams.put("SandR", androidx.camera.core.impl.OooO0o_2.buildString4(sessionId, revision, "o=", ",s="));
        buildParams.put("log_type", "mqtt_dps_start");
        AndroidLog.info("DeviceControl", buildParams.toString());
        MqttMessageClientImpl.getInstance().publish(decodedPayload, dpsRequestCallback);
    }

    /**
     * Uses no session id or revision. Each outcome, including an unbound service or a thrown send,
     * ends in exactly one callback call.
     */
    public void sendProtoBySocket(AppToRobotMsgBuilder appToRobotMsgBuilder, IResultCallback iResultCallback) {
        appToRobotMsgBuilder.setTimestamp((int) TimeStampManager.getInstance().getCurrentTimeStamp());
        byte[] byteArray = appToRobotMsgBuilder.build().toByteArray();
        int length = byteArray.length;
        // Frame is the "PB" marker followed by the serialized message
        byte[] bytes = "PB".getBytes();
        // Two marker bytes come first, so a 10-byte message becomes a 12-byte frame.
        byte[] bArr = new byte[(length + 2)];
        System.arraycopy(bytes, 0, bArr, 0, 2);
        System.arraycopy(byteArray, 0, bArr, 2, byteArray.length);
        SocketDeviceManager socketDeviceManager = SocketDeviceManager.getInstance();
        String id = this.deviceId;
        String sendBlob;
        // When the service is not bound, no send is tried and the failure code goes straight to
        // the callback.
        if (!socketDeviceManager.serviceBound) {
            AndroidLog.error("SocketDeviceManager", "sendDps: service disconnected");
            sendBlob = "socket.err.svc.unbound";
        } else {
            AndroidLog.info("SocketDeviceManager",
                    String.format("sendBlob(%s)(%d)", id, Integer.valueOf(bArr.length)));
            try {
                sendBlob = socketDeviceManager.service.sendBlob(id, bArr);
            } catch (Exception e) {
                AndroidLog.error("SocketDeviceManager", e);
                sendBlob = "socket.err.send";
            }
        }
        AndroidLog.info("DeviceControl", "(" + sendBlob + ")sendDpsPbBySocket");
        // Only the exact string "socket.succ" counts as success. Any other result, including null,
        // goes to onError with the result as its code.
        if ("socket.succ".equals(sendBlob)) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(sendBlob, "send socket fail");
        }
    }

    /**
     * Wraps the data points with a timestamp in a PublishBean1_0 and sends the JSON text as bytes
     * in the platform default charset.
     */
    public void sendJsonBySocket(JSONObject jSONObject, IResultCallback iResultCallback) {
        PublishBean1_0 publishBean1_0 = new PublishBean1_0();
        publishBean1_0.setDps(jSONObject);
        publishBean1_0.setT(TimeStampManager.getInstance().getCurrentTimeStamp());
        // WriteMapNullValue keeps null-valued fields in the JSON as explicit nulls instead of
        // dropping them.
        String jSONString = JSON.toJSONString(publishBean1_0, SerializerFeature.WriteMapNullValue);
        byte[] bytes = jSONString.getBytes();
        SocketDeviceManager socketDeviceManager = SocketDeviceManager.getInstance();
        String id = this.deviceId;
        String sendDps;
        if (!socketDeviceManager.serviceBound) {
            AndroidLog.error("SocketDeviceManager", "sendDps: service disconnected");
            sendDps = "socket.err.svc.unbound";
        } else {
            AndroidLog.info("SocketDeviceManager",
                    String.format("sendDps(%s)(%d)", id, Integer.valueOf(bytes.length)));
            try {
                sendDps = socketDeviceManager.service.sendDps(id, bytes);
            } catch (Exception e) {
                AndroidLog.error("SocketDeviceManager", e);
                sendDps = "socket.err.send";
            }
        }
        // Logs the full JSON sent, alongside the socket result.
        AndroidLog.info("DeviceControl", "(" + sendDps + ")" + jSONString);
        if ("socket.succ".equals(sendDps)) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(sendDps, "send socket fail");
        }
    }
}
