/*
 * Serializable list of CountryConfig entries; an absent countries field decodes as empty.
 */
package com.zenreno.smart.refactor.data.repo.region

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CountryData(
    val countries: List<CountryConfig> = emptyList(),
) {
    companion object;
}
