/*
 * Contract for JSON dps messages: a shouldHandleDps filter by version, protocol and duid,
 * callbacks for parsed messages and key/value updates, and a per-device local-key lookup.
 */
package com.zenreno.internal.common.mqtt;

import com.alibaba.fastjson.JSONObject;

public interface IDpsMessageListener {
    String getLocalKey(String duid);

    void onDpsMessage(String duid, int protocol, JSONObject message, String jsonData);

    void onDpsUpdate(String duid, String key, String value);

    boolean shouldHandleDps(int version, int protocol, String duid);
}
