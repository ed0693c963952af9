/*
 * Supplies the serializer for ZoneLines by returning the shared ZoneLinesSerializer.INSTANCE; it
 * keeps no state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ZoneCompanion {
    public ZoneCompanion() {

    }

    public @NotNull KSerializer<ZoneLines> serializer() {
        return ZoneLinesSerializer.INSTANCE;
    }
}
