/*
 * Supplies the shared FurnituresSerializer instance as the kotlinx serializer for Furnitures
 * values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MapItemCompanion {
   @NotNull
   public final KSerializer<Furnitures> serializer() {
      return FurnituresSerializer.INSTANCE;
   }
}
