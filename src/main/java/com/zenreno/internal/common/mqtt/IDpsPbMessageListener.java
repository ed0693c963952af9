/*
 * Protobuf counterpart of the dps listener: a shouldHandlePb filter by version, protocol and duid,
 * callbacks for RobotToAppMsg messages and updates, and a local-key lookup.
 */
package com.zenreno.internal.common.mqtt;

import com.zenreno.internal.common.mqtt.bean.MessageProto;

public interface IDpsPbMessageListener {
    String getLocalKey(String duid);

    void onPbMessage(String duid, int protocol, MessageProto.RobotToAppMsg message, String jsonData);

    void onPbUpdate(String duid, String dpsKey, String localKey);

    boolean shouldHandlePb(int version, int protocol, String duid);
}
