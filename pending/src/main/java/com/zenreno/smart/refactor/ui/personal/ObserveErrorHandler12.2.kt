/*
 * For an error on a Boolean flow, this passes PersonalInfoUiState's simple name and the error text
 * to OooO0OO_2.o000oOoO.
 */
package com.zenreno.smart.refactor.ui.personal

import com.fasterxml.jackson.annotation.OooO0OO_2
import com.google.common.reflect.o00Ooo_2
import kotlinx.coroutines.flow.FlowCollector

class ObserveErrorHandler12 {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        OooO0OO_2.o000oOoO(PersonalInfoUiState::class.java.simpleName, error.toString())
        // Only Exception subtypes also reach o00Ooo_2.Oooo0O0; any other Throwable stops after the
        // first call.
        if (error is Exception) {
            o00Ooo_2.Oooo0O0(error, "activity")
        }
    }
}
