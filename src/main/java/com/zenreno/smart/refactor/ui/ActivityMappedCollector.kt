package com.zenreno.smart.refactor.ui

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps the values from a source [Flow] using a specified [KProperty1].
 *
 * @param R The type of the values in the target (mapped) flow.
 * @param E The type of the values in the source flow.
 * @param collector The downstream [FlowCollector] to which the mapped values are emitted.
 * @param property The [KProperty1] used to extract a value of type [R] from an object of type [E].
 */
class ActivityMappedCollector<R, in E>(
    private val collector: FlowCollector<R>,
    private val property: KProperty1<E, R>
) : FlowCollector<E> {
    /**
     * Each value is mapped one-to-one and emitted. Nothing is filtered or deduplicated, so equal
     * results are emitted again.
     */
    override suspend fun emit(value: E) {
        collector.emit(property.get(value))
    }
}
