package com.zenreno.smart.refactor.ui.inbox

import androidx.camera.core.impl.utils.OooOo00_2
import androidx.camera.core.impl.utils.OooOo_2
import com.facebook.internal.o0000_2
import com.fasterxml.jackson.annotation.OooO0OO_2
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepository
import com.zenreno.smart.refactor.data.repo.home.HomeShareRepository
import com.zenreno.smart.refactor.data.repo.inbox.InboxRepository
import com.zenreno.smart.refactor.data.repo.inbox.InboxUseCase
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
    private val inboxUseCase: InboxUseCase,
    private val homeShareRepository: HomeShareRepository
) : BaseViewModel<LoadingState>(
    initialState = LoadingState(isLoading = false)
) {

    private val timer = OooOo00_2()

    override fun showLoading(show: Boolean) {
        // This replaces the whole state, so LoadingState holds nothing beyond isLoading.
        setState { LoadingState(isLoading = show) }
    }

    /**
     * Any Throwable from the block, cancellation included, is caught and sent as an ErrorEvent. So
     * the loading flag set above is cleared on every path.
     */
    fun launchWithLoading(block: suspend CoroutineScope.() -> Unit): Job = OooOo_2.OooOo0o(this).launch {
        showLoading(true)
        try {
            block()
        } catch (t: Throwable) {
            sendEvent(ErrorEvent(o0000_2.o0000OOO(t)))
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

    /**
     * Steps run in order: accept, reload shares, then reload devices of the current home.
     */
    fun acceptDeviceShared(id: String) = launchWithLoading {
        homeShareRepository.acceptShare(id)
        homeShareRepository.refreshShares()
        val home = homeRepository.getCurrentHome()
        // With no current home, this logs and returns without an ErrorEvent. The loading flag is
        // still cleared.
        if (home == null) {
            OooO0OO_2.o0000OO0(
                "MessageListViewModel",
                "acceptDeviceShared failed,current home is null"
            )
            return@launchWithLoading
        }
        deviceRepository.refreshDevices(home)
    }

    fun rejectDeviceShared(id: String) = launchWithLoading {
        homeShareRepository.rejectShare(id)
        homeShareRepository.refreshShares()
    }

    fun deleteMessages(msgList: List<InboxMessage>) = launchWithLoading {
        // The timer's OooO0OO is reset to 0 only for a non-empty list. The delete call below still
        // runs when the list is empty.
        if (msgList.isNotEmpty()) {
            timer.OooO0OO = 0L
        }
        val ids = msgList.map { it.id }
        inboxRepository.deleteMessages(ids)
    }

    interface MessageListEvent : BaseEvent
}
