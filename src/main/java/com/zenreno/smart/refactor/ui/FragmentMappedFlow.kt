package com.zenreno.smart.refactor.ui

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that maps the values from a source [Flow] using a specified [KProperty1].
 *
 * @param R The type of the values in the target (mapped) flow.
 * @param E The type of the values in the source flow.
 * @param src The source [Flow] of type [E] to be mapped.
 * @param property The [KProperty1] used to extract a value of type [R] from an object of type [E].
 */
class FragmentMappedFlow<R, in E>(
    private val src: Flow<E>,
    private val property: KProperty1<E, R>
) : Flow<R> {
    /**
     * Every collect call starts a new collection of src. The downstream collector is wrapped, so
     * values map one-to-one in order.
     */
    override suspend fun collect(collector: FlowCollector<R>) {
        src.collect(FragmentMappedCollector(collector, property))
    }
}
