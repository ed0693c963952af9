package com.zenreno.internal.common.util

import com.zenreno.internal.common.bean.CountryBean

/**
 * Countries from the bundled country.json, each with its data center. Empty until loaded.
 */
object CountryRegistry {
    @JvmStatic
    var countries: List<CountryBean> = emptyList()
}
