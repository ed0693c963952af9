/*
 * Passes each emitted value through property and forwards the result downstream, in the same call.
 */
package com.zenreno.smart.refactor.ui.devices

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

class PropertyFlowCollector1(
    @JvmField
    val downstream: FlowCollector<Any?>,
    @JvmField
    val property: KProperty1<Any?, Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(property.get(value))
    }
}
