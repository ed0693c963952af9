/*
 * Type implemented by the robot-to-app message; it declares nothing beyond MessageOrBuilder.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.MessageOrBuilder;

public interface MessageProto$RobotToAppMsgOrBuilder extends
        MessageOrBuilder {

}
