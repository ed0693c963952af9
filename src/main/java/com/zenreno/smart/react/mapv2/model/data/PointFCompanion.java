/*
 * Reached as PointF2.Companion; returns PointFSerializer.INSTANCE as the KSerializer for PointF2
 * values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PointFCompanion {
    @NotNull
    public final KSerializer<PointF2> serializer() {
        return PointFSerializer.INSTANCE;
    }
}
