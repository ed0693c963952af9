/*
 * Hands out the shared IgnoredObstaclesSerializer instance as the kotlinx KSerializer for
 * IgnoredObstacles values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MapRoomDataCompanion {
    @NotNull
    public final KSerializer<IgnoredObstacles> serializer() {
        return IgnoredObstaclesSerializer.INSTANCE;
    }
}
