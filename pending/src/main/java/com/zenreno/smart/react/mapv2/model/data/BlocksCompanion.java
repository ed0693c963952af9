/*
 * Hands out the kotlinx serialization KSerializer for Blocks by returning
 * BlocksSerializer.INSTANCE, keeping no state of its own.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BlocksCompanion {
    public BlocksCompanion() {
    }

    @NotNull
    public final KSerializer<Blocks> serializer() {
        return BlocksSerializer.INSTANCE;
    }
}
