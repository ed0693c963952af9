/*
 * Hands out the shared MapSerializer instance as the KSerializer for MapData2 values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MapZoneDataCompanion {
    @NotNull
    public final KSerializer<MapData2> serializer() {
        return MapSerializer.INSTANCE;
    }
}
