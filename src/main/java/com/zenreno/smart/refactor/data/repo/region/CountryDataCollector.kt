/*
 * Decodes the stored country JSON from each Preferences snapshot, using the repository's dataKey,
 * and emits one CountryData downstream for every snapshot.
 */
package com.zenreno.smart.refactor.data.repo.region

import androidx.datastore.preferences.core.Preferences
import com.zenreno.internal.common.util.JsonFormat
import kotlinx.coroutines.flow.FlowCollector

// 从 Preferences 中读取并解析国家数据的 Collector
class CountryDataCollector(
    private val downstream: FlowCollector<CountryData>,
    private val repository: CountryRepository // 传入仓库引用以访问 key
) : FlowCollector<Preferences> {

    override suspend fun emit(prefs: Preferences) {
        // An absent key is read as an empty JSON object, so decoding falls back to whatever
        // defaults CountryData declares.
        val jsonString = prefs[repository.dataKey] ?: "{}"
        val data = JsonFormat.decodeFromString(CountryData.serializer(), jsonString)
        downstream.emit(data)
    }
}
