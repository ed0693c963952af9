/*
 * Reads the country data version from each Preferences snapshot through the repository's
 * versionKey and emits it downstream, null when none is stored.
 */
package com.zenreno.smart.refactor.data.repo.region

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// 从 Preferences 中取出国家数据版本号的 Collector
class CountryVersionCollector(
    private val downstream: FlowCollector<Int?>,
    private val repository: CountryRepository
) : FlowCollector<Preferences> {

    override suspend fun emit(prefs: Preferences) {
        // 只提取 Version
        val v = prefs[repository.versionKey]
        downstream.emit(v)
    }
}
