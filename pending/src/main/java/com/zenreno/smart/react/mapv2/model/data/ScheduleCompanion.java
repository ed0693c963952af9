/*
 * Supplies the serializer for ParsedMapData by returning the shared
 * ParsedMapDataSerializer.INSTANCE; it keeps no state at all.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ScheduleCompanion {
  public ScheduleCompanion() {
  }

  public @NotNull KSerializer<ParsedMapData> serializer() {
   return ParsedMapDataSerializer.INSTANCE;
    }
}
