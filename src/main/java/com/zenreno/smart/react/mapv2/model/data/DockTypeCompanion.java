/*
 * Supplies the serializer for DockType by returning the shared DockTypeSerializer.INSTANCE; it
 * keeps no state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DockTypeCompanion {
    public DockTypeCompanion() {
    }

    public @NotNull KSerializer<DockType> serializer() {
     return DockTypeSerializer.INSTANCE;
  }
}
