/*
 * Supplies the serializer for Walls by returning the shared WallsSerializer.INSTANCE; it keeps no
 * state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LayerCompanion {
    public LayerCompanion() {
    }

    public @NotNull KSerializer<Walls> serializer() {
        return WallsSerializer.INSTANCE;
    }
}
