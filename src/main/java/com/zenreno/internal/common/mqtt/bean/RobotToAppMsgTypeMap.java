/*
 * Lets protobuf map a wire number to a RobotToAppMsg.Type, by delegating to Type.forNumber, when
 * resolving enum values.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.Internal;

public final class RobotToAppMsgTypeMap implements Internal.EnumLiteMap<MessageProto.RobotToAppMsg.Type> {
    @Override // com.google.protobuf.Internal.EnumLiteMap
    public final MessageProto.RobotToAppMsg.Type findValueByNumber(int i) {
        return MessageProto.RobotToAppMsg.Type.forNumber(i);
    }
}
