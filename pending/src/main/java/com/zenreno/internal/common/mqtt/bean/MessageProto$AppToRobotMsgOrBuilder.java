/*
 * Type implemented by the app-to-robot message; it declares nothing beyond MessageOrBuilder.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.MessageOrBuilder;

public interface MessageProto$AppToRobotMsgOrBuilder extends
        MessageOrBuilder {

}
