/*
 * Passes the UiEvent class name and the error text to one helper, then hands only Exception
 * instances, tagged "activity", to a second helper.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<PersonalInfoViewModel.UiEvent>.handleUiEventError(e: Throwable) {
    com.fasterxml.jackson.annotation.OooO0OO_2.o000oOoO(PersonalInfoViewModel.UiEvent::class.java.simpleName, e.toString())
    when (e) {
        is Exception -> {
            com.google.common.reflect.o00Ooo_2.Oooo0O0(e, "activity")
        }
    }
}
