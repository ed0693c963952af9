/*
 * Country-list response body; a missing raw field decodes as empty.
 */
package com.zenreno.smart.refactor.data.repo.region

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CountryListBean(val raw: String = "")
