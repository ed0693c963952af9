/*
 * Read interface for RemoteMsg; it adds nothing to MessageOrBuilder.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.MessageOrBuilder;

public interface RemoteProto$RemoteMsgOrBuilder extends MessageOrBuilder {
}
