/*
 * Supplies the shared ReadableMapDataSerializer singleton as the KSerializer for ReadableMapData;
 * every call returns that same instance.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class Companion {
    @NotNull
    public final KSerializer<ReadableMapData> serializer() {
        return ReadableMapDataSerializer.INSTANCE;
    }
}
