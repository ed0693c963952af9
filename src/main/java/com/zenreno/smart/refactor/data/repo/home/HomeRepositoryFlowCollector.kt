package com.zenreno.smart.refactor.data.repo.home

import com.zenreno.smart.refactor.data.models.RRHome
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the first home of each emitted list, or null when the list is empty.
 */
internal class HomeRepositoryFlowCollector(private val downstream: FlowCollector<RRHome?>) :
    FlowCollector<List<RRHome>> {

    override suspend fun emit(value: List<RRHome>) {
        // An empty list gives null, and every home after the first is dropped.
        downstream.emit(value.firstOrNull())
    }
}
