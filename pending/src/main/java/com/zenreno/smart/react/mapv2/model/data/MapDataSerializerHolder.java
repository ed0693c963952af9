/*
 * Returns the shared MapDataSerializer.INSTANCE as the kotlinx.serialization serializer for
 * MapData.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MapDataSerializerHolder {
    @NotNull
    public final KSerializer<MapData> serializer() {
        return MapDataSerializer.INSTANCE;
    }
}
