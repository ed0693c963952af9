package com.google.android.gms.measurement.internal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenreno.internal.common.bean.PublishBean1_0;
import com.zenreno.internal.android.event.model.DpsPbReceivedEventModel;
import com.zenreno.internal.android.event.model.DpsReceivedEventModel;
import com.zenreno.internal.common.mqtt.bean.MessageProto;

/**
 * Hands a device's data points received over MQTT to the SDK event bus, marked as from the cloud.
 * Kind 1 carries JSON data points, kind 2 a protobuf message; the last text is the protocol
 * version.
 */
public final class o0O000O_2 implements Runnable {
    public final Object listener;
    public final int protocol;
    public final String duid;
    public final Object payload;
    public final String pv;
    public final int kind;

    public o0O000O_2(Object listener, int protocol, String duid, Object payload, String pv, int kind) {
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
                // The frame carries {dps, t}, as a device sends it over the local socket too: the data points go on.
                String dps = payload == null ? null : JSON.toJSONString(((JSONObject) payload).toJavaObject(PublishBean1_0.class).getDps());
                com.facebook.appevents.cloudbridge.OooO0o_2.OooOOoo(new DpsReceivedEventModel(duid, dps, true, pv));
                return;
            default:
                com.facebook.appevents.cloudbridge.OooO0o_2.OooOOoo(new DpsPbReceivedEventModel(duid, (MessageProto.RobotToAppMsg) payload, true, pv));
                return;
        }
    }
}
