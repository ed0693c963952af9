/*
 * Returns FloorMapSerializer.INSTANCE as the kotlinx serialization KSerializer for FloorMap; the
 * companion itself keeps no state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FloorMapCompanion {
    public FloorMapCompanion() {
    }

    @NotNull
    public final KSerializer<FloorMap> serializer() {
        return FloorMapSerializer.INSTANCE;
    }
}
