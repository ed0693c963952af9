/*
 * Supplies the kotlinx serialization KSerializer for FlDirec by returning
 * FlDirecSerializer.INSTANCE, with no state kept here.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FlDirecCompanion {
    public FlDirecCompanion() {
    }

    @NotNull
    public final KSerializer<FlDirec> serializer() {
        return FlDirecSerializer.INSTANCE;
    }
}
