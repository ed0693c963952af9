/*
 * Forwards to downstream the result of property.get on each value it is given.
 */
package com.zenreno.smart.refactor.ui.devices

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

class PropertyFlowCollector3(
    @JvmField
    val downstream: FlowCollector<Any?>,
    @JvmField
    val property: KProperty1<Any?, Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(property.get(value))
    }
}
