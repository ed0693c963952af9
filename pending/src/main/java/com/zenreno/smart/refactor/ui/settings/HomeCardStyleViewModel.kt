/*
 * Copies the card mode from each value of the settings repository's data flow into a read-only
 * state flow that the screen can observe. Collection starts in init and runs in viewModelScope, so
 * it ends when the view model is cleared.
 */
package com.zenreno.smart.refactor.ui.settings

import androidx.lifecycle.o0000OO0_2
import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.EventViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.OooOOO0_2
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class HomeCardStyleViewModel @Inject constructor(
    private val repository: AppSettingsRepository
) : EventViewModel<BaseEvent, HomeCardStyleUiState>(HomeCardStyleUiState(false)) {

    /**
     * Holds -1 until the first repository value arrives.
     */
    private val cardStyleState = MutableStateFlow<Int>(-1)

    val cardStyleFlow = cardStyleState.asStateFlow()

    val switchEvents = o0000OO0_2<Int>()

    init {
        OooOOO0_2.OooOOO0(repository.dataFlow).onEach {
            cardStyleState.value = it.cardMode
        }.launchIn(viewModelScope)
    }

    fun autoSwitchCardMode(newStyle: Int) {
        viewModelScope.launch {
        }
    }

}
