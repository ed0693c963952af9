package com.zenreno.smart.refactor.ui.personal

/**
 * The result argument is ignored; every resume calls emit with null.
 */
class ObserveFlowCollector11Continuation(private val collector: ObserveFlowCollector11) {
    // Resumes the collector's suspended emit.
    suspend fun invokeSuspend(result: Any?): Any? = collector.emit(null)
}
