/*
 * Maps each emitted value through property and forwards the result to the wrapped downstream
 * collector.
 */
package com.zenreno.smart.refactor.ui.devices

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

class PropertyFlowCollector9(
    @JvmField
    val downstream: FlowCollector<Any?>,
    @JvmField
    val property: KProperty1<Any?, Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(property.get(value))
    }
}
