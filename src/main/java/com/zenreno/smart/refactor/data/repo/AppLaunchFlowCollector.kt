/*
 * Adapts a DataStore preferences stream so each snapshot forwards only the value at appLaunchKey,
 * or null when that key is absent, to the wrapped collector.
 */
package com.zenreno.smart.refactor.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppLaunchFlowCollector<T>(
    private val collector: FlowCollector<T?>,
    private val appSettingsRepository: AppSettingsRepository,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[appSettingsRepository.appLaunchKey] as? T)
    }
}
