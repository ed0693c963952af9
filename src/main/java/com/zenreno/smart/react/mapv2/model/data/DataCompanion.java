/*
 * Supplies DataSerializer.INSTANCE as the KSerializer for CleanedWalls, which holds one of these
 * in its Companion field.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DataCompanion {
    public DataCompanion() {
    }

    @NotNull
    public final KSerializer<CleanedWalls> serializer() {
        return DataSerializer.INSTANCE;
    }
}
