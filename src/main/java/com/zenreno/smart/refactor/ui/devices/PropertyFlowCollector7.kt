/*
 * Each value emitted here is mapped by property before being emitted to downstream.
 */
package com.zenreno.smart.refactor.ui.devices

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

class PropertyFlowCollector7(
    @JvmField
    val downstream: FlowCollector<Any?>,
    @JvmField
    val property: KProperty1<Any?, Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(property.get(value))
    }
}
