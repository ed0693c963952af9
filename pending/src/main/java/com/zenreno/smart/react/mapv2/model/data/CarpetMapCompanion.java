/*
 * Gives callers the KSerializer for CarpetMap by returning CarpetMapSerializer.INSTANCE; the
 * companion holds no state.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CarpetMapCompanion {
    public CarpetMapCompanion() {
    }

    @NotNull
    public final KSerializer<CarpetMap> serializer() {
        return CarpetMapSerializer.INSTANCE;
    }
}
