/*
 * Wraps a flow collector so each emitted value is replaced by the given property read from it
 * before being passed downstream.
 */
package com.zenreno.smart.refactor.ui.devices

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

class PropertyMappingFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val property: KProperty1<Any?, Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(property.get(value))
    }
}
