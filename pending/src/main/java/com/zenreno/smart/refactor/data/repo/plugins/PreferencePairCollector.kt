package com.zenreno.smart.refactor.data.repo.plugins

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [Preferences] snapshot to an [IntPair] read from the two version keys of [resource];
 * a missing value counts as 0.
 */
class PreferencePairCollector(
    val collector: FlowCollector<IntPair>,
    val resource: FeatureResource
) : FlowCollector<Preferences> {
    /**
     * Every snapshot emits one pair, even when neither key is set. An absent key gives 0, so
     * downstream never sees null.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(
            IntPair(
                value[resource.firstVersionKey] ?: 0,
                value[resource.secondVersionKey] ?: 0
            )
        )
    }
}
