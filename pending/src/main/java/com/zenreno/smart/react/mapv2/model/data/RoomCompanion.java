/*
 * Supplies the shared MopPathSerializer instance as the kotlinx serializer for MopPath values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RoomCompanion {
   @NotNull
   public final KSerializer<MopPath> serializer() {
      return MopPathSerializer.instance;
   }
}
