package com.zenreno.smart.refactor.ui

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps the values from a source [Flow] using a specified [KProperty1].
 *
 * This class is used by [FragmentMappedFlow].
 *
 * @param R The type of the values in the target (mapped) flow.
 * @param E The type of the values in the source flow.
 * @param collector The downstream [FlowCollector] to which the mapped values are emitted.
 * @param property The [KProperty1] used to extract a value of type [R] from an object of type [E].
 */
class FragmentMappedCollector<R, in E>(
    private val collector: FlowCollector<R>,
    private val property: KProperty1<E, R>
) : FlowCollector<E> {
    /**
     * An exception thrown by the property getter propagates out of the source flow's collect,
     * ending that collection.
     */
    override suspend fun emit(value: E) {
        collector.emit(property.get(value))
    }
}
