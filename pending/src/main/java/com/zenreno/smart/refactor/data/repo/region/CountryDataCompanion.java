/*
 * Returns the shared CountryDataSerializer instance, used as the serializer for CountryData
 * values.
 */
package com.zenreno.smart.refactor.data.repo.region;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CountryDataCompanion {
    @NotNull
    public final KSerializer<CountryData> serializer() {
        return CountryDataSerializer.INSTANCE;
    }
}
