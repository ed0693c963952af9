/*
 * Resolves a wire number to its RemoteProto.RemoteControl.DriveMode constant through forNumber,
 * for protobuf's enum lookups by number.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.Internal;

public final class DriveModeMap implements Internal.EnumLiteMap {
  @Override
  public final Internal.EnumLite findValueByNumber(int number) {
    return RemoteProto.RemoteControl.DriveMode.forNumber(number);
  }
}
