package com.zenreno.smart.refactor.ui.personal

/**
 * The personal centre's state (PersonalCenterViewModel, PersonalCenterFragmentV2): the user's card, the member and
 * service centre entries (the cloud's app config) and the hidden developer row, whose tap count runs down on the
 * empty area.
 */
data class PersonalUiState(
    val isLoading: Boolean,
    val nickname: String?,
    val avatarUrl: String?,
    val showEntry: Boolean,
    val showDebugEntry: Boolean,
    val entryUrl: String,
    val debugEntryUrl: String,
    /** Whether the entries stay hidden whatever the config says. */
    val entryHidden: Boolean,
    /** Taps on the empty area count towards the developer row only with the debug settings on. */
    val isEmptyAreaClickable: Boolean,
    val clickCount: Int,
    val developerMode: Boolean
) {
    val nickName: String? get() = nickname

    val isDeveloperVisible: Boolean get() = developerMode

    /** Both entries: the member and the service centre; the first alone: the member centre; none: hidden. */
    val entryState: EntryUiState
        get() = when {
            entryHidden || !showEntry -> HiddenEntryState
            showDebugEntry -> MemberEntryState(entryUrl, debugEntryUrl)
            else -> BasicEntryState(entryUrl)
        }
}

sealed interface EntryUiState

/** The member centre ([url]) and the service centre ([linkUrl]) side by side. */
data class MemberEntryState(val url: String, val linkUrl: String) : EntryUiState

/** The member centre alone. */
data class BasicEntryState(val url: String) : EntryUiState

object HiddenEntryState : EntryUiState
