/*
 * Holds one country's abbr and code; name and spell default to empty strings.
 */
package com.zenreno.smart.refactor.data.repo.region

import androidx.annotation.Keep

@Keep
data class CountryBeanV2
    (
    val abbr: String,       //缩写
    val code: String,
    val name: String = "",      //国家
    val spell: String = ""
)
