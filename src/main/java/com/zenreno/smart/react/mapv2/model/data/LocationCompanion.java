/*
 * Supplies the shared LocationSerializer instance as the kotlinx serializer for Location2 values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LocationCompanion {
   @NotNull
   public final KSerializer<Location2> serializer() {
      return LocationSerializer.INSTANCE;
   }
}
