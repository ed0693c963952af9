/*
 * Returns the DirtyNewSerializer.INSTANCE object whenever a caller asks for the serializer of
 * DirtyNew values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PayloadSerializerHolder {
    @NotNull
    public final KSerializer<DirtyNew> serializer() {
        return DirtyNewSerializer.INSTANCE;
    }
}
