/*
 * Serializable pair of abbr and code; absent fields decode as empty strings.
 */
package com.zenreno.smart.refactor.data.repo.region

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CountryConfig(
    val abbr: String = "",
    val code: String = "",
) {
    companion object;
}
