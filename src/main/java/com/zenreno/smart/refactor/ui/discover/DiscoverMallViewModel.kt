/*
 * Drives the mall tab's state through a single mutableState, which lastState exposes as LiveData.
 * onEvent either updates that state directly (tab choice, web bar, reject) or calls load. load
 * keeps at most one job running: it checks connectivity first, then asks the use case. Its result
 * goes to showSessions, to showSessions plus an agreement prompt, or to one of three error kinds.
 * showSessions orders the tabs and keeps selectedIndex in range.
 */
package com.zenreno.smart.refactor.ui.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.models.DiscoverMallLoadResult
import com.zenreno.smart.refactor.data.models.DiscoverMallSession
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.EventViewModel
import com.zenreno.smart.refactor.ui.FlagHolder
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase
import com.zenreno.smart.refactor.usecase.NetworkHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger2

/**
 * The discover (mall) tab: loads the mall modules as sessions (one tab each), asks for the mall
 * agreement when the server wants it, and remembers the selected tab.
 */
@HiltViewModel
class DiscoverMallViewModel @Inject constructor(
    private val useCase: DiscoverMallUseCase,
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository,
    private val userPreferenceRepository: UserPreferenceRepositoryImpl,
    private val networkHelper: NetworkHelper,
) : EventViewModel<DiscoverMallViewModel.UiState>(UiState()) {

    /** The last state, for the page to observe and to read synchronously. */
    val lastState: LiveData<UiState> = state.asLiveData(viewModelScope.coroutineContext)

    /**
     * This is the load in flight. An unforced load returns while it is active, and a forced load
     * cancels it first.
     */
    private var loadJob: Job? = null

    sealed interface Event : BaseEvent

    data class UiState(
        override val isLoading: Boolean = false,
        val loaded: Boolean = false,
        val needAgreement: Boolean = false,
        val selectedIndex: Int = 0,
        val boothOpen: Boolean = false,
        val sessions: List<DiscoverMallSession> = emptyList(),
        val pageTitle: String = "",
        /** Null, or why the last load failed: no network, or the mall service refused. */
        val error: ErrorKind? = null,
    ) : FlagHolder(isLoading) {
        fun isNetworkError() = error == ErrorKind.NETWORK
        fun isServiceError() = error == ErrorKind.SERVICE
        fun hasError() = error != null
    }

    /**
     * NETWORK is set when there is no connection before the request, or when the request fails
     * while offline. SERVICE is set when the use case returns Failure. OTHER is set when the
     * request fails while connected.
     */
    enum class ErrorKind { NETWORK, SERVICE, OTHER }

    /**
     * Load, Refresh and Accept start a coroutine. Every other handled intent changes the state at
     * once, and any unhandled intent is only logged as a warning.
     */
    fun onEvent(intent: DiscoverMallIntent) {
        Logger2.d(TAG, "onEvent $intent")
        when (intent) {
            // Load is not forced, so a load that is already running keeps going and no new one
            // starts.
            Load -> load(agreed = null, force = false)
            Refresh -> load(agreed = null, force = true)
            Accept -> {
                mutableState.update { it.copy(needAgreement = false) }
                // This is forced, so it replaces any running load, and the use case receives
                // agreed = true.
                load(agreed = true, force = true)
            }
            // No load is started here. The tab ends with no sessions but with loaded set, so it is
            // no longer in its initial unloaded state.
            Reject -> mutableState.update { it.copy(needAgreement = false, sessions = emptyList(), loaded = true) }
            is SelectTab -> mutableState.update {
                // An out-of-range index leaves the state unchanged. For example, index 5 with 3
                // sessions is ignored, and every index is ignored when there are no sessions.
                if (intent.index in it.sessions.indices) it.copy(selectedIndex = intent.index) else it
            }
            is TabShown -> Logger2.d(TAG, "tab shown ${intent.index}")
            // A page opened from the tab (one it can go back from) shows the session bar with its title.
            is DiscoverMallWebNavigationIntent -> mutableState.update { it.copy(boothOpen = intent.canGoBack, pageTitle = intent.title) }
            else -> Logger2.w(TAG, "unhandled intent $intent")
        }
    }

    private fun load(agreed: Boolean?, force: Boolean) {
        if (loadJob?.isActive == true && !force) return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // When offline, isLoading is never raised and the use case is never called.
            if (!networkHelper.connectedState.value) {
                mutableState.update { it.copy(isLoading = false, error = ErrorKind.NETWORK) }
                return@launch
            }
            mutableState.update { it.copy(isLoading = true, error = null) }
            val result = useCase.loadModules(agreed, force, force)
            // result is a kotlin.Result. onSuccess branches on the three load outcomes, and
            // onFailure handles a thrown error.
            result.onSuccess { load ->
                when (load) {
                    is DiscoverMallLoadResult.Success -> showSessions(load.mallType, load.sessions)
                    is DiscoverMallLoadResult.NeedAgreement -> {
                        // Sessions are shown even while the agreement is pending. needAgreement is
                        // set afterwards because the copy in showSessions does not touch it.
                        showSessions(load.mallType, load.sessions)
                        mutableState.update { it.copy(needAgreement = true) }
                        sendEvent(ShowAgreementDialogEvent(currentRegion(), null))
                    }
                    is DiscoverMallLoadResult.Failure -> mutableState.update {
                        it.copy(isLoading = false, loaded = true, error = ErrorKind.SERVICE)
                    }
                }
            }.onFailure { throwable ->
                Logger2.w(TAG, "load failed: $throwable")
                // The error kind depends on connectivity at the moment of failure, not when the
                // load began.
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        loaded = true,
                        error = if (networkHelper.connectedState.value) ErrorKind.OTHER else ErrorKind.NETWORK,
                    )
                }
            }
        }
    }

    private fun showSessions(mallType: String, sessions: List<DiscoverMallSession>) {
        // sortedBy is stable, so sessions with equal displayOrder keep the order the use case
        // returned.
        val ordered = sessions.sortedBy { it.displayOrder }
        mutableState.update {
            // selectedIndex is clamped to the new list. For example, 4 with 3 sessions becomes 2.
            // maxOf keeps the upper bound at 0 for an empty list, because coerceIn(0, -1) would
            // throw.
            it.copy(
                isLoading = false,
                loaded = true,
                error = null,
                sessions = ordered,
                selectedIndex = it.selectedIndex.coerceIn(0, maxOf(ordered.size - 1, 0)),
                pageTitle = mallType,
            )
        }
    }

    /**
     * Only the country of the device's default locale is sent with the agreement event.
     */
    private fun currentRegion(): Region = Region(domainCode = Locale.getDefault().country)

    companion object {
        private const val TAG = "DiscoverMallViewModel"
    }
}

/** Loads the mall, or shows the cached state when already loading. */
object Load : DiscoverMallIntent

/** Loads the mall again from the server. */
object Refresh : DiscoverMallIntent

/** The user accepted the mall agreement. */
object Accept : DiscoverMallIntent

/** The user declined the mall agreement. */
object Reject : DiscoverMallIntent

/**
 * The index is checked against the sessions when the intent is handled, not when it is created.
 */
data class SelectTab(val index: Int) : DiscoverMallIntent

/**
 * This intent is only logged and does not change the state.
 */
data class TabShown(val index: Int) : DiscoverMallIntent

/** Asks the page to reload the web view of the current tab. */
object ReloadEvent : DiscoverMallViewModel.Event
