/*
 * Exposes the home inbox dot as LiveData fed by the inbox use case: init copies each
 * homeInboxDotState emission into dotVisible, and the two methods also post values directly.
 */
package com.zenreno.smart.refactor.ui.home

import androidx.lifecycle.MutableLiveData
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
) : EventViewModel<UiState>(UiState(false)) {
    /**
     * Written only with postValue, so updates may come from any thread.
     */
    val dotVisible = MutableLiveData<Boolean>()

    init {
        // Mirrors the repository's inbox dot state into dotVisible.
        inboxRepo.homeInboxDotState
            .onEach { boolean ->
                dotVisible.postValue(boolean)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Hides the dot at once, before the read time is stored.
     */
    fun homeInboxDotRead() {
        viewModelScope.launch {
            dotVisible.postValue(false)
            inboxRepo.updateHomeInboxReadTime()
        }
    }

    fun refreshDotShow() {
        viewModelScope.launch {
            inboxRepo.refreshHomeInboxDot()
            // Reads the state's current value after the refresh has returned.
            dotVisible.postValue(inboxRepo.homeInboxDotState.value)
        }
    }

}
