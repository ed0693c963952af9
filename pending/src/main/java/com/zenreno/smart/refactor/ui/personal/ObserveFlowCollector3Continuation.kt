package com.zenreno.smart.refactor.ui.personal

/**
 * The result argument is ignored; every resume calls emit with null.
 */
class ObserveFlowCollector3Continuation(private val collector: ObserveFlowCollector3) {
    // Resumes the collector's suspended emit.
    suspend fun invokeSuspend(result: Any?): Any? = collector.emit(null)
}
