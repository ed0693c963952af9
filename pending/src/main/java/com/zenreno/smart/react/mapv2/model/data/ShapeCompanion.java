/*
 * Supplies the shared MapSerializer instance as the kotlinx serializer for MapData values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ShapeCompanion {
   @NotNull
   public final KSerializer<MapData> serializer() {
      return MapSerializer.INSTANCE;
   }
}
