/*
 * Returns the ResPathSerializer.INSTANCE object whenever a serializer for ResPath values is
 * requested.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LayerSerializerHolder {
    @NotNull
    public final KSerializer<ResPath> serializer() {
        return ResPathSerializer.INSTANCE;
    }
}
