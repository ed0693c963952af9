/*
 * Read interface for AppButton; it adds nothing to MessageOrBuilder.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.MessageOrBuilder;

public interface RemoteProto$AppButtonOrBuilder extends MessageOrBuilder {
}
