package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.smart.sdk.bean.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The mall regions of [source] (kind 0: the stored list), none while nothing is stored. */
class MallProfileFlowFactory(
    private val source: Flow<List<Region>?>,
    private val repository: MallProfileRepository,
    private val kind: Int,
) : Flow<List<Region>> {
    override suspend fun collect(collector: FlowCollector<List<Region>>) {
        source.collect { collector.emit(it.orEmpty()) }
    }
}
