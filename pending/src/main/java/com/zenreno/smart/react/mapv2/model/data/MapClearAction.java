/*
 * Supplies the serializer for FbzsData by returning the shared FbzsSerializer.INSTANCE; it keeps
 * no state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MapClearAction {
    public MapClearAction() {
    }

    public @NotNull KSerializer<FbzsData> serializer() {
      return FbzsSerializer.INSTANCE;
    }
   }
