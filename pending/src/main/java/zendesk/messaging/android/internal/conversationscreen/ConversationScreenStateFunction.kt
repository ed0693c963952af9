/*
 * Small state helpers for the conversation screen. One function object dispatches a typing action,
 * and three functions each return a lambda. Those lambdas build a new state with copy and leave
 * their inputs unchanged.
 */
package zendesk.messaging.android.internal.conversationscreen

import model.ConversationListState
import model.ConversationUiState
import state.ConversationFilterState
import state.ConversationInputState
import zendesk.messaging.android.internal.conversationscreen.cache.CacheSnapshot

/**
 * The constructor takes the view model itself, and invoke dispatches ConversationTypingAction
 * carrying the overlay flag.
 */
internal class ConversationScreenStateFunction(private val coordinator: ConversationScreenViewModel) :
    Function1<Boolean, Unit> {
    override fun invoke(isDisplayingOverlayView: Boolean) {
        coordinator.dispatchAction(ConversationTypingAction(isDisplayingOverlayView))
    }
}

/** Removes the entry stored under [key] and returns a copy holding the updated map. */
internal fun removeCachedEntry(key: String): (CacheSnapshot) -> CacheSnapshot = { messagingUIPersistence ->
    val conversations = messagingUIPersistence.conversations.toMutableMap()
    conversations.remove(key)
    messagingUIPersistence.copy(conversations = conversations)
}

/**
 * A null input text becomes an empty string, so the resulting inputText is never null.
 */
internal fun applyInputText(uiState: ConversationUiState): (ConversationInputState) -> ConversationUiState = { state ->
    uiState.copy(inputText = state.text ?: "")
}

/** Keeps only the items whose id is present in the filter state. */
internal fun filterConversationList(listState: ConversationListState): (ConversationFilterState) -> ConversationListState = { state ->
    listState.copy(
        items = listState.items.filter { item ->
            state.items.map { it.id }.contains(item.id)
        }
    )
}
