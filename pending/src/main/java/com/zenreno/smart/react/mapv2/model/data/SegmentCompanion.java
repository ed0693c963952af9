/*
 * Supplies the serializer for RoomInfo by returning the shared RoomInfoSerializer.INSTANCE; it
 * keeps no state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SegmentCompanion {
  public SegmentCompanion() {
  }

  public @NotNull KSerializer<RoomInfo> serializer() {
   return RoomInfoSerializer.INSTANCE;
    }
}
