/*
 * Returns the single CountryVersionBeanSerializer instance that encodes and decodes
 * CountryVersionBean values for callers.
 */
package com.zenreno.smart.refactor.data.repo.region;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CountryVersionBeanCompanion {
    @NotNull
    public final KSerializer<CountryVersionBean> serializer() {
        return CountryVersionBeanSerializer.INSTANCE;
    }
}
