/*
 * Supplies the serializer for Point2 by returning the shared PointSerializer.INSTANCE; it keeps no
 * state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PathCompanion2 {
   public PathCompanion2() {
   }

    public @NotNull KSerializer<Point2> serializer() {
      return PointSerializer.INSTANCE;
   }
}
