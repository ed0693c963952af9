/*
 * Builds the country list from the bundled CountryData2 entries and the server config in
 * CountryRepository, then answers lookups by abbreviation or code. No list is kept between calls:
 * each lookup calls getCountries again, and the init collector runs the same build on the
 * dispatcher each time countriesFlow emits.
 */
package com.zenreno.smart.refactor.data.repo.region

import app.region.CountryData2
import com.zenreno.smart.sdk.bean.CountryBean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class RegionRepository(
    private val localStore: ContextHolder,
    private val countryService: CountryRepository,
    dispatcher: CoroutineDispatcher,
    coroutineScope: CoroutineScope,
) {
    init {
        // Rebuild the country list whenever the repository's config changes.
        countryService.countriesFlow
            .map { getCountries() }
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .flowOn(dispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Loads the bundled data first so countries is filled, then blocks the calling thread until
     * getConfigList returns.
     */
    fun getCountries(): List<CountryBeanV2> {
        CountryData2.ensureLoaded()
        val local = CountryData2.countries
        val remote = runBlocking {
            countryService.getConfigList()
        }
        return local.toCountryBeans(remote)
    }

    companion object {
        /**
         * Uses the server config when it is present, otherwise falls back to the bundled countries.
         */
        fun List<CountryBean>.toCountryBeans(
            remote: List<CountryConfig>
        ): List<CountryBeanV2> {
            // A non-empty server list replaces the bundled one; names and spellings come from the
            // bundled entry with the same abbr.
            return if (remote.isEmpty()) {
                // A bundled entry without abbr or code throws NullPointerException here; a missing
                // name or spell becomes empty.
                this.map { CountryBeanV2(it.abbr!!, it.code!!, it.name ?: "", it.spell ?: "",) }
            } else {
                remote.map { config ->
                    val local = firstOrNull { config.abbr.equals(it.abbr, true) }
                    // For example, server abbr "us" matches bundled "US" ignoring case and takes
                    // its name; a server abbr with no bundled match gets an empty name and spell.
                    CountryBeanV2(config.abbr, config.code, local?.name ?: "", local?.spell ?: "")
                }
            }
        }
    }

    fun getCodeByAbbr(abbr: String): String {
        // The match ignores case and the first hit wins; the result is an empty string when no
        // country matches.
        return getCountries().firstOrNull { abbr.equals(it.abbr, true) }?.code ?: ""
    }

    fun getAbbrsByCode(code: String): List<String> {
        // Every country with an equal code is returned, and the list is empty when none has it.
        return getCountries().filter { it.code == code }.map { it.abbr }.toList()
    }

    suspend fun refreshServerConfig() {
        countryService.refresh()
    }

    fun getNameByAbbr(abbr: String): String {
        return getCountries().firstOrNull { abbr.equals(it.abbr, true) }?.name ?: ""
    }

}
