/*
 * Hands out the shared FurnituresSerializer instance as the kotlinx KSerializer for Furnitures
 * values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MapLayerDataCompanion {
    @NotNull
    public final KSerializer<Furnitures> serializer() {
        return FurnituresSerializer.INSTANCE;
    }
}
