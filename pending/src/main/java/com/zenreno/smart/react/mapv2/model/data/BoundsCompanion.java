/*
 * Supplies the shared PatrolSerializer instance as the kotlinx serializer for Patrol values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BoundsCompanion {
   @NotNull
   public final KSerializer<Patrol> serializer() {
      return PatrolSerializer.INSTANCE;
   }
}
