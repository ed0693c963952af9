/*
 * Drives the inbox message screen, whose only state is a loading flag. Each public action runs in
 * viewModelScope through launchWithLoading, which turns loading on, runs a repository or use-case
 * call, turns any thrown error into an ErrorEvent and then turns loading off. Refresh actions
 * delegate to inbox extension functions. Share accept and reject actions call the share repository
 * and then reload received devices.
 */
package com.zenreno.smart.refactor.ui.inbox

import androidx.lifecycle.viewModelScope
import app.logging.Logger2
import com.zenreno.smart.refactor.extensions.toTips
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2 as HomeRepository
import com.zenreno.smart.refactor.data.repo.home.HomeShareRepository
import com.zenreno.smart.refactor.data.repo.inbox.InboxRepository
import com.zenreno.smart.refactor.data.repo.inbox.InboxUseCase
import com.zenreno.smart.refactor.data.repo.inbox.deleteMessages
import com.zenreno.smart.refactor.data.repo.inbox.refreshDeviceMessage
import com.zenreno.smart.refactor.data.repo.inbox.refreshShareMessages
import com.zenreno.smart.refactor.data.repo.inbox.refreshSystemMessages
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class MessageListViewModel @Inject constructor(
    private val homeRepository: HomeRepository,
    private val deviceRepository: DeviceRepository,
    private val inboxRepository: InboxRepository,
    val inboxUseCase: InboxUseCase,
    private val homeShareRepository: HomeShareRepository
) : BaseViewModel<LoadingState, MessageListViewModel.MessageListEvent>(
    initialState = LoadingState(isLoading = false)
) {

    /** When the messages were last refreshed (0: never, so the next refresh runs). */
    private var lastRefresh = 0L

    /**
     * Replaces the whole state with a fresh LoadingState rather than copying the current one.
     */
    override fun showLoading(show: Boolean) {
        setState { LoadingState(isLoading = show) }
    }

    /**
     * Because the catch swallows every Throwable, the final showLoading(false) runs after both
     * success and failure, and callers receive the Job without any exception escaping it.
     */
    fun launchWithLoading(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
        showLoading(true)
        try {
            block()
        } catch (t: Throwable) {
            sendEvent(ErrorEvent(t.toTips()))
        }
        showLoading(false)
    }

    fun refreshDeviceMessage(duid: String) = launchWithLoading {
        inboxRepository.refreshDeviceMessage(duid)
    }

    fun refreshShareMessages() = launchWithLoading {
        inboxUseCase.refreshShareMessages()
    }

    fun refreshSystemMessages() = launchWithLoading {
        inboxRepository.refreshSystemMessages()
    }

    fun acceptDeviceShared(id: String) = launchWithLoading {
        // getOrThrow turns a failed Result into an exception, so the later refreshes are skipped
        // and the failure reaches the catch in launchWithLoading as an ErrorEvent.
        homeShareRepository.acceptDeviceShare(id).getOrThrow()
        homeShareRepository.refreshReceivedDevices()
        val home = homeRepository.getCurrentHomeOrNull()
        if (home == null) {
            Logger2.w(
                "MessageListViewModel",
                "acceptDeviceShared failed,current home is null"
            )
            // Returning from the lambda only ends the block, so loading is still cleared
            // afterwards and no error event is sent.
            return@launchWithLoading
        }
        deviceRepository.refresh(home)
    }

    fun rejectDeviceShared(id: String) = launchWithLoading {
        homeShareRepository.rejectDeviceShare(id).getOrThrow()
        homeShareRepository.refreshReceivedDevices()
    }

    fun deleteMessages(msgList: List<InboxMessage>) = launchWithLoading {
        // The refresh time is reset to 0 only for a non-empty list. The delete call below still
        // runs when the list is empty.
        if (msgList.isNotEmpty()) {
            lastRefresh = 0L
        }
        // Ids are passed in list order, and any duplicates are kept.
        val ids = msgList.map { it.id }
        inboxRepository.deleteMessages(ids)
    }

    interface MessageListEvent : BaseEvent
}
