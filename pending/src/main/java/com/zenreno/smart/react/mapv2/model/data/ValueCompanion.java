/*
 * Supplies the serializer for StuckptsData by returning the shared StuckptsSerializer.INSTANCE; it
 * keeps no state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ValueCompanion {
    public ValueCompanion() {
    }

    public @NotNull KSerializer<StuckptsData> serializer() {
        return StuckptsSerializer.INSTANCE;
    }
}
