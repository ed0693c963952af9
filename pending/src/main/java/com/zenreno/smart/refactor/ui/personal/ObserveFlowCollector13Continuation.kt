package com.zenreno.smart.refactor.ui.personal

/**
 * The result argument is ignored; every resume calls emit with null.
 */
class ObserveFlowCollector13Continuation(private val collector: ObserveFlowCollector13) {
    // Resumes the collector's suspended emit.
    suspend fun invokeSuspend(result: Any?): Any? = collector.emit(null)
}
