/*
 * Supplies the serializer for Date2 by returning the shared DateSerializer.INSTANCE; it keeps no
 * state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ToolCompanion {
   public ToolCompanion() {
   }

    public @NotNull KSerializer<Date2> serializer() {
      return DateSerializer.INSTANCE;
   }
}
