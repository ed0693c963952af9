package com.zenreno.smart.refactor.ui.personal

import kotlinx.coroutines.flow.FlowCollector

class ObserveErrorHandler6 {
    // Logs a failure of the observed flow and reports it when it is an Exception.
    suspend operator fun invoke(
        collector: FlowCollector<PersonalInfoItem>,
        e: Throwable,
    ) {
        // Only the class name and message are logged, not the stack trace.
        com.fasterxml.jackson.annotation.OooO0OO_2.o000oOoO(LogTagHolder::class.java.simpleName, e.toString())
        // Errors are logged but never passed on to the second call.
        if (e is Exception) {
            com.google.common.reflect.o00Ooo_2.Oooo0O0(e, "activity")
        }
    }
}
