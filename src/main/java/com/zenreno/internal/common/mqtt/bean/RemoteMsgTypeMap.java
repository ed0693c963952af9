/*
 * Resolves a wire number to its RemoteProto.RemoteMsg.Type constant through forNumber, for
 * protobuf's enum lookups by number.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.Internal;

public final class RemoteMsgTypeMap implements Internal.EnumLiteMap {
  @Override
  public final Internal.EnumLite findValueByNumber(int number) {
    return RemoteProto.RemoteMsg.Type.forNumber(number);
  }
}
