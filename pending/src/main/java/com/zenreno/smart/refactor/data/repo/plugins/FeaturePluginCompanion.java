/*
 * Hands out the shared FeaturePluginSerializer instance as the serializer for FeaturePlugin
 * values.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FeaturePluginCompanion {
    @NotNull
    public final KSerializer<FeaturePlugin> serializer() {
        return FeaturePluginSerializer.INSTANCE;
    }
}
