package com.zenreno.smart.refactor.data.repo.region

import kotlinx.coroutines.flow.FlowCollector

// Countries 的 Collector (复用 Data 的转换逻辑，不需要再次读取 DataStore)
class CountryListCollector(
    private val downstream: FlowCollector<List<CountryConfig>>
) : FlowCollector<CountryData> {
    /**
     * Emits once per upstream CountryData, so list updates follow every data change.
     */
    override suspend fun emit(cachedData: CountryData) {
        // 直接从已解析好的 Data 中取出 Config 列表返回，无需二次读取 Prefs
        downstream.emit(cachedData.countries)
    }
}
