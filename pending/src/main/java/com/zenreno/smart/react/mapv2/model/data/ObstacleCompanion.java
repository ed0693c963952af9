/*
 * Supplies the shared MapPathSerializer instance as the kotlinx serializer for MapPath values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ObstacleCompanion {
   @NotNull
   public final KSerializer<MapPath> serializer() {
      return MapPathSerializer.INSTANCE;
   }
}
