/*
 * Builds the personal center screen state by merging entry visibility and URLs from AppRepository
 * with the user's nickname and avatar from UserInfoRepository. The init block first starts
 * collectors on both repositories' flows in viewModelScope, then triggers fetches. Fetched data
 * therefore reaches the UI state through those collectors, not through return values. A tap
 * counter kept in the state toggles developer mode, which starts equal to debugMode.
 */
package com.zenreno.smart.refactor.ui.personal

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.AppContext
import com.zenreno.smart.refactor.data.repo.app.AppRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.inbox.entry.EntryRateLimiter
import com.zenreno.smart.utils.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The initial state sets clickCount to 3, the number of taps needed per developer-mode toggle, and
 * sets developerMode to debugMode.
 */
@HiltViewModel
class PersonalCenterViewModel @Inject constructor(
    private val appRepository: AppRepository,
    private val userInfoRepository: UserInfoRepository,
    private val rateLimiter: EntryRateLimiter
) : BaseViewModel<PersonalUiState, PersonalCenterViewModel.UiEvent>(
    PersonalUiState(
        isLoading = false,
        nickname = null,
        avatarUrl = null,
        showEntry = false,
        showDebugEntry = false,
        entryUrl = "",
        debugEntryUrl = "",
        false,
        debugMode,
        clickCount = 3,
        developerMode = debugMode
    )
) {
    interface UiEvent : BaseEvent

    companion object {
        /**
         * This is evaluated once from stored preferences and is true if either flag is set. It
         * must live in the companion because the superclass constructor arguments read it before
         * any instance exists.
         */
        @JvmField
        val debugMode: Boolean = run {
            val app = AppContext.application
            AppPreferences.getMiscBoolean(app, "rn-debug") ||
                    AppPreferences.getMiscBoolean(app, "key_mall_debug")
        }
    }

    init {
        // Each emitted entry state overwrites all four entry fields at once.
        appRepository.entryState.onEach { entryState ->
            setState {
                copy(
                    showEntry = entryState.entry.enabled,
                    showDebugEntry = entryState.debugEntry.enabled,
                    entryUrl = entryState.entry.url,
                    debugEntryUrl = entryState.debugEntry.url
                )
            }
        }.launchIn(viewModelScope)

        // The first fetch runs only if the rate limiter allows it; otherwise the state keeps its
        // defaults until a later fetch emits.
        rateLimiter.runWhenAllowed {
            viewModelScope.launch {
                appRepository.fetchEntryState()
            }
        }

        userInfoRepository.observeUserInfo()
            .distinctUntilChanged()
            .onEach { userInfo ->
                userInfo?.let {
                    setState {
                        copy(
                            nickname = it.nickname,
                            avatarUrl = it.adjustAvatarUrl()
                        )
                    }
                }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            userInfoRepository.refreshUserInfo()
        }
    }

    override fun showLoading(show: Boolean) {
        setState { copy(isLoading = show) }
    }

    // Counts taps down; when the count runs out, developer mode toggles and the count restarts.
    fun onEmptyAreaClicked() {
        viewModelScope.launch {
            // Starting from 3, taps leave the count at 2, then 1; the third tap reaches 0, flips
            // developerMode and resets the count to 3.
            val newClickCount = uiState.value.clickCount - 1
            if (newClickCount <= 0) {
                val newDeveloperMode = !uiState.value.developerMode
                setState{ copy(clickCount = 3, developerMode = newDeveloperMode) }
            } else {
                setState {
                    copy(clickCount = newClickCount)
                }
            }
        }
    }

    /** Fetches the entries again, when the rate limiter allows it. */
    fun refreshEntryState() {
        rateLimiter.runWhenAllowed {
            viewModelScope.launch {
                appRepository.fetchEntryState()
            }
        }
    }

    /**
     * Restores the full count so an unfinished tap sequence starts over.
     */
    fun resetDeveloperClickLock() {
        viewModelScope.launch {
            setState { copy(clickCount = 3) }
        }
    }
}
