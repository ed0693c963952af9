/*
 * Exposes the single shared instance of CountryListBeanSerializer as the serializer used for
 * CountryListBean values.
 */
package com.zenreno.smart.refactor.data.repo.region;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CountryListBeanCompanion {
    @NotNull
    public final KSerializer<CountryListBean> serializer() {
        return CountryListBeanSerializer.INSTANCE;
    }
}
