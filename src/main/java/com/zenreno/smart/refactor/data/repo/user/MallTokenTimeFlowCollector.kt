/*
 * Adapts a stream of DataStore Preferences into a stream of one Long entry, emitting null whenever
 * that key is absent.
 */
package com.zenreno.smart.refactor.data.repo.user

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MallTokenTimeFlowCollector(
    private val collector: FlowCollector<Long?>,
    private val key: Preferences.Key<Long>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key])
    }
}
