/*
 * Hands out the shared MapPathSerializer instance as the KSerializer for MapPath values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MapPathDataCompanion {
    @NotNull
    public final KSerializer<MapPath> serializer() {
        return MapPathSerializer.INSTANCE;
    }
}
