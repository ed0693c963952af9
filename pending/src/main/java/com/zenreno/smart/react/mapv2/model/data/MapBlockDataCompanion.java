/*
 * Hands out the shared FloorMapSerializer instance as the kotlinx KSerializer for FloorMap values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MapBlockDataCompanion {
    @NotNull
    public final KSerializer<FloorMap> serializer() {
        return FloorMapSerializer.INSTANCE;
    }
}
