/*
 * Maps each DataStore Preferences snapshot to a PluginVersionInfo built from the internal version
 * and level keys, then emits it downstream.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class InternalVersionCollector(
    private val downstream: FlowCollector<PluginVersionInfo>,
    private val keys: FeatureResource,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        value.also {
            // Unset keys read as 0, and one value is emitted per snapshot even when neither key
            // changed.
            downstream.emit(
                PluginVersionInfo(
                    it[keys.internalVersionKey] ?: 0,
                    it[keys.internalLevelKey] ?: 0
                )
            )
        }
    }
}
