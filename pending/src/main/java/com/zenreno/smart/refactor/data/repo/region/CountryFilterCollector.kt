/*
 * Turns each emitted list of API codes into CountryBean items built from CountryData2's loaded
 * countries and sends them downstream, one output per input.
 */
package com.zenreno.smart.refactor.data.repo.region

import kotlinx.coroutines.flow.FlowCollector
import app.region.CountryData2

class CountryFilterCollector(
    private val downstream: FlowCollector<List<CountryBean>>,
    private val useCase: CountryUseCase
) : FlowCollector<List<String>> {
    override suspend fun emit(apiCodes: List<String>) {
        //确保国家列表已加载
        CountryData2.ensureLoaded()
        val result = CountryData2.countries.toCountryBeans(apiCodes)
        downstream.emit(result)
    }
}
