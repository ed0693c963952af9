/*
 * Gives every IDeviceListener callback an empty body, so a subclass overrides only the device
 * events it needs, such as status changes, removals, info updates or data points arriving as JSON,
 * protobuf or map bytes.
 */
package com.zenreno.smart.sdk;

import com.alibaba.fastjson.JSONObject;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import kotlinx.serialization.json.JsonObject;

public abstract class DeviceListenerAdapter implements IDeviceListener {
    @Override
    public void onDpsDecoded(String str, JsonObject agreement) {
    }

    @Override
    public void onDpsMapReceived(String str, byte[] bArr) {
    }

    @Override
    public void onDpsPbReceived(String str, MessageProto.RobotToAppMsg messageProto$RobotToAppMsg, String str2) {
    }

    @Override
    public void onDpsReceived(String str, JSONObject jSONObject, String str2) {
    }

    @Override
    public void onDevInfoUpdate(String str) {
    }

    @Override
    public void onRemoved(String str) {
    }

    @Override
    public void onStatusChanged(String str, boolean z) {
    }
}
