/*
 * A Hilt-injected view model whose state starts as IdleUiState(false); its body only declares the
 * sealed event type InboxCheckEvent.
 */
package com.zenreno.smart.refactor.ui.develop

import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.EventViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InboxCheckViewModel @Inject constructor() : EventViewModel<IdleUiState>(IdleUiState(false)) {

    sealed interface InboxCheckEvent : BaseEvent
}
