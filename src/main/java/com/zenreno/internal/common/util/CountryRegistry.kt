package com.zenreno.internal.common.util

import com.zenreno.internal.common.bean.CountryBean

/**
 * Countries from the bundled country.json, each with its data center; filled at start by loadCountries.
 */
object CountryRegistry {
    @JvmStatic
    var countries: List<CountryBean> = emptyList()
}

/** The name the loader knows it by. */
typealias CountryCache = CountryRegistry
