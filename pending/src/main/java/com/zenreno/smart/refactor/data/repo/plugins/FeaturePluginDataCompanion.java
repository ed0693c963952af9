/*
 * Returns the one shared FeaturePluginDataSerializer instance whenever a serializer for
 * FeaturePluginData is asked for.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FeaturePluginDataCompanion {
    @NotNull
    public final KSerializer<FeaturePluginData> serializer() {
        return FeaturePluginDataSerializer.INSTANCE;
    }
}
