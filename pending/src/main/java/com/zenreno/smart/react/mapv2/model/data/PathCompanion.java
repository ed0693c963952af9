/*
 * Supplies the shared ObstaclesSerializer instance as the kotlinx serializer for Obstacles values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PathCompanion {
   @NotNull
   public final KSerializer<Obstacles> serializer() {
      return ObstaclesSerializer.instance;
   }
}
