package com.zenreno.smart.refactor.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Forwards the card type value of each preferences snapshot to the downstream collector.
class PreferenceMappingCollector(
    val collector: FlowCollector<Any?>,
    val repository: AppSettingsRepository
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit Preferences or the cast throws; when the card type key is absent,
        // null is emitted.
        this.collector.emit((value as Preferences)[this.repository.cardTypeKey])
    }
}
