/*
 * Returns CenterInfoSerializer.INSTANCE as the KSerializer for CenterInfo, which exposes one of
 * these as its Companion field.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CenterInfoCompanion {
    public CenterInfoCompanion() {
    }

    @NotNull
    public final KSerializer<CenterInfo> serializer() {
        return CenterInfoSerializer.INSTANCE;
    }
}
