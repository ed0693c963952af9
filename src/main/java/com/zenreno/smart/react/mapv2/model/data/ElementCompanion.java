/*
 * Reached as Element2.Companion; returns the PrimitiveElementSerializer.INSTANCE object as the
 * KSerializer for Element2 values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ElementCompanion
{
    @NotNull
    public final KSerializer<Element2> serializer() {
        return PrimitiveElementSerializer.INSTANCE;
    }
}
