/*
 * Supplies the serializer for SmartZonesElement by returning the shared
 * SmartZonesElementSerializer.INSTANCE; it keeps no state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemCompanion {
  public ItemCompanion() {
  }

  public @NotNull KSerializer<SmartZonesElement> serializer() {
   return SmartZonesElementSerializer.INSTANCE;
    }
}
