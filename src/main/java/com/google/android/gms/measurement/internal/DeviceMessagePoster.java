package com.google.android.gms.measurement.internal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenreno.internal.common.bean.MqttOtaData;
import com.zenreno.internal.common.bean.OtaProgressResponseBean;
import com.zenreno.internal.common.bean.PublishBean1_0;
import com.zenreno.internal.android.event.model.DeviceOnlineStatusEventModel;
import com.zenreno.internal.android.event.model.OtaProgressEventModel;
import com.zenreno.internal.android.event.model.OtaStatusProgressEventModel;
import com.zenreno.internal.android.event.model.DpsPbReceivedEventModel;
import com.zenreno.internal.android.event.model.DpsReceivedEventModel;
import com.zenreno.internal.common.mqtt.bean.MessageProto;

/**
 * Hands what a device's topic carries over MQTT to the SDK event bus, marked as from the cloud.
 * Kind 1 carries a JSON message: data points {dps, t}, an OTA report {mqttOtaData, t} (its status
 * and progress, and the report as it came) or an online state {online, t}; kind 2 a protobuf
 * message. The last text is the protocol version.
 */
public final class DeviceMessagePoster implements Runnable {
    public final Object listener;
    public final int protocol;
    public final String duid;
    public final Object payload;
    public final String pv;
    public final int kind;

    public DeviceMessagePoster(Object listener, int protocol, String duid, Object payload, String pv, int kind) {
        this.listener = listener;
        this.protocol = protocol;
        this.duid = duid;
        this.payload = payload;
        this.pv = pv;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                JSONObject json = (JSONObject) payload;
                if (json != null && json.containsKey("mqttOtaData")) {
                    MqttOtaData ota = json.toJavaObject(OtaProgressResponseBean.class).getMqttOtaData();
                    OtaProgressEventModel event = new OtaProgressEventModel();
                    event.setDuid(duid);
                    if (ota != null && ota.getMqttOtaStatus() != null) {
                        event.setStatus(ota.getMqttOtaStatus().getStatus());
                        event.setErrMsg(ota.getMqttOtaStatus().getErrMsg());
                    }
                    if (ota != null && ota.getMqttOtaProgress() != null) event.setProgress(ota.getMqttOtaProgress().getProgress());
                    com.facebook.appevents.cloudbridge.DeviceMessages.post(event);
                    com.facebook.appevents.cloudbridge.DeviceMessages.post(new OtaStatusProgressEventModel(json, duid));
                    return;
                }
                if (json != null && json.containsKey("online")) {
                    com.facebook.appevents.cloudbridge.DeviceMessages.post(new DeviceOnlineStatusEventModel(duid, json.getBooleanValue("online")));
                    return;
                }
                // The frame carries {dps, t}, as a device sends it over the local socket too: the data points go on.
                String dps = json == null ? null : JSON.toJSONString(json.toJavaObject(PublishBean1_0.class).getDps());
                com.facebook.appevents.cloudbridge.DeviceMessages.post(new DpsReceivedEventModel(duid, dps, true, pv));
                return;
            default:
                com.facebook.appevents.cloudbridge.DeviceMessages.post(new DpsPbReceivedEventModel(duid, (MessageProto.RobotToAppMsg) payload, true, pv));
                return;
        }
    }
}
