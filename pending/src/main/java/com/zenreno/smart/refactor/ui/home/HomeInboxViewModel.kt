package com.zenreno.smart.refactor.ui.home

import androidx.lifecycle.o0000OO0_2
import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.repo.inbox.InboxUseCase
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.EventViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class HomeInboxViewModel @Inject constructor(
    val inboxRepo: InboxUseCase,
) : EventViewModel<BaseEvent>(UiState(false)) {
    val dotVisible = o0000OO0_2<Boolean>()

    init {
        // Mirrors the repository's inbox dot state into dotVisible.
        inboxRepo.homeInboxDotState
            .onEach { boolean ->
                dotVisible.postValue(boolean)
            }
            .launchIn(viewModelScope)
    }

    fun homeInboxDotRead() {
        viewModelScope.launch {
            // The dot is hidden locally before the repository write, so the UI updates without
            // waiting for it.
            dotVisible.postValue(false)
            inboxRepo.setHomeInboxDotState(false)
        }
    }

    fun refreshDotShow() {
        viewModelScope.launch {
            // Reads the state once; the init collector posts to the same LiveData, and the last
            // post wins.
            dotVisible.postValue(inboxRepo.getHomeInboxDotStateGlobally())
        }
    }

}
