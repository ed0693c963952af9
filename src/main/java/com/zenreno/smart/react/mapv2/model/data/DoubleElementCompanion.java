/*
 * Reached as DoubleElement.Companion; returns DoubleElementSerializer.INSTANCE as the KSerializer
 * for DoubleElement values.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DoubleElementCompanion {
    @NotNull
    public final KSerializer<DoubleElement> serializer() {
        return DoubleElementSerializer.INSTANCE;
    }
}
