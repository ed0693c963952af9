/*
 * Hands out the shared ObstaclesSerializer instance as the kotlinx KSerializer for Obstacles
 * values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MapObstacleDataCompanion {
    @NotNull
    public final KSerializer<Obstacles> serializer() {
        return ObstaclesSerializer.INSTANCE;
    }
}
