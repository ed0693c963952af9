/*
 * Drives the inbox activity list screen. It exposes activity messages from one repository and, on
 * creation, fetches messages through another inside a loading wrapper. The wrapper turns loading
 * on, runs the block, reports any thrown error as an error event, and then turns loading off.
 */
package com.zenreno.smart.refactor.ui.inbox

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.repo.inbox.activityMessages
import com.zenreno.smart.refactor.extensions.toTips
import com.zenreno.smart.refactor.data.repo.inbox.InboxRepository
import com.zenreno.smart.refactor.data.repo.inbox.InboxRepository2
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class ActivityListViewModel @Inject constructor(
    private val inboxRepository: InboxRepository2,
    inboxUseCase: InboxRepository
) : BaseViewModel<ActivityListState, ActivityListViewModel.MessageListEvent>(ActivityListState(false)) {

    val activityList = inboxUseCase.activityMessages

    init {
        // No earlier refresh time is kept (0), so the 30 s throttle always lets this refresh run
        if (Date().time - 0L >= 30000L) {
            launchWithLoading {
                inboxRepository.fetchMessages()
            }
        }
    }

    override fun showLoading(show: Boolean) {
        updateState { ActivityListState(show) }
    }

    private fun launchWithLoading(block: suspend CoroutineScope.() -> Unit) {
        // Runs on viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            showLoading(true)
            try {
                block()
            } catch (e: Throwable) {
                sendEvent(ShowErrorEvent(e.toTips()))
            }
            // This line is reached after success or after a caught error, so loading is cleared in
            // both cases.
            showLoading(false)
        }
    }
    interface MessageListEvent : BaseEvent {
    }
}
