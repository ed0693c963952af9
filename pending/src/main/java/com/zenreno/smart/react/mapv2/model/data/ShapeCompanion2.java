/*
 * Supplies the serializer for SmartZones by returning the shared SmartZonesSerializer.INSTANCE; it
 * keeps no state at all.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ShapeCompanion2 {
    public ShapeCompanion2() {
    }

    public @NotNull KSerializer<SmartZones> serializer() {
        return SmartZonesSerializer.INSTANCE;
    }
}
