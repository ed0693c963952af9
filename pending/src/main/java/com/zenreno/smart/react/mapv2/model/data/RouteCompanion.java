/*
 * Supplies the serializer for PetPatrol by returning the shared PetPatrolSerializer.INSTANCE; it
 * keeps no state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RouteCompanion {
   public RouteCompanion() {
   }

    public @NotNull KSerializer<PetPatrol> serializer() {
      return PetPatrolSerializer.INSTANCE;
   }
}
