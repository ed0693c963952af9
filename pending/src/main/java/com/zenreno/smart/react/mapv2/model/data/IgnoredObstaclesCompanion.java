/*
 * Gives callers the kotlinx serialization KSerializer for IgnoredObstacles by returning
 * IgnoredObstaclesSerializer.INSTANCE; no state is held here.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class IgnoredObstaclesCompanion {
    public IgnoredObstaclesCompanion() {
    }

    @NotNull
    public final KSerializer<IgnoredObstacles> serializer() {
        return IgnoredObstaclesSerializer.INSTANCE;
    }
}
