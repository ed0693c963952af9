package com.zenreno.smart.react

import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueOfflineState
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * blue proxy filter collector
 *  only values of the device with the given did are passed on
 * @property onNext downstream collector
 */
internal class BlueProxyFilterCollector(
    private val onNext: FlowCollector<Any?>,
    private val did: String?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws ClassCastException for any value that is not a BlueOfflineState, including null.
        val isOffline = value as BlueOfflineState
        // A null did only matches states whose did is also null.
        if (isOffline.did == did) {
            onNext.emit(value)
        }
    }
}
