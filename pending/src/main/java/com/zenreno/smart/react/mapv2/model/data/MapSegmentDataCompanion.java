/*
 * Hands out the shared ParsedMapDataSerializer instance as the kotlinx KSerializer for
 * ParsedMapData values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MapSegmentDataCompanion {
    @NotNull
    public final KSerializer<ParsedMapData> serializer() {
        return ParsedMapDataSerializer.INSTANCE;
    }
}
