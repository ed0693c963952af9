/*
 * Replaces each emitted value with what property reads from it.
 */
package com.zenreno.smart.refactor.ui.devices

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

class PropertyFlowCollector11(
    @JvmField
    val downstream: FlowCollector<Any?>,
    @JvmField
    val property: KProperty1<Any?, Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val property2 = this.property
        val value2 = property2.get(value)
        // An exception from property.get stops the emission before downstream sees anything.
        downstream.emit(value2)
    }
}
