/*
 * Callbacks that a screen registers per device id. DeviceListenerDispatcher fans SDK device events
 * out to them, and for one data-point message it calls onDpsReceived and then onDpsDecoded.
 */
package com.zenreno.smart.sdk;

import com.alibaba.fastjson.JSONObject;
import com.zenreno.internal.common.mqtt.bean.MessageProto;

import kotlinx.serialization.json.JsonObject;

public interface IDeviceListener {
    void onDpsDecoded(String str, JsonObject agreement);

    void onDpsPbReceived(String str, MessageProto.RobotToAppMsg robotToAppMsg, String str2);

    void onDpsReceived(String str, JSONObject jSONObject, String str2);

    void onDpsMapReceived(String str, byte[] bArr);

    void onDevInfoUpdate(String str);

    void onRemoved(String str);

    void onStatusChanged(String str, boolean z);
}
