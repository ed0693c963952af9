/*
 * Returns the StringElementSerializer.INSTANCE object whenever a serializer for StringElement
 * values is requested.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ElementSerializerHolder {
    @NotNull
    public final KSerializer<StringElement> serializer() {
        return StringElementSerializer.INSTANCE;
    }
}
