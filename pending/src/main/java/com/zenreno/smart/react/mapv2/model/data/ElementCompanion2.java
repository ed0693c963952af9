/*
 * Supplies the serializer for ZonesData by returning the shared ZonesSerializer.INSTANCE, with no
 * state of its own.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ElementCompanion2 {

    public final @NotNull KSerializer<ZonesData> serializer() {
        return ZonesSerializer.INSTANCE;
    }
}
