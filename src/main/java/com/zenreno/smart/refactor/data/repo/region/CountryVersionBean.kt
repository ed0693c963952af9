/*
 * Country-version response body; a missing version field decodes as 0.
 */
package com.zenreno.smart.refactor.data.repo.region

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CountryVersionBean(val version: Int = 0)
