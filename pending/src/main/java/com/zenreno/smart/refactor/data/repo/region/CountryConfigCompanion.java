/*
 * Gives callers the shared CountryConfigSerializer instance as the serializer for CountryConfig
 * values.
 */
package com.zenreno.smart.refactor.data.repo.region;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CountryConfigCompanion {
    @NotNull
    public final KSerializer<CountryConfig> serializer() {
        return CountryConfigSerializer.INSTANCE;
    }
}
