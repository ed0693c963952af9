/*
 * Gathers the list screen's settings from an ActionCallbacks object into typed final fields: two
 * one-argument click handlers, a no-argument retry handler, a load-more status and a
 * ConversationsListState2 value held in the field named typingIndicator.
 */
package app.conversations;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.common.callbacks.ActionCallbacks;

import zendesk.core.ui.android.internal.model.ConversationEntry$LoadMoreStatus;

public final class ConversationsListParams {
    public final ConversationsListState2 typingIndicator;
    public final ConversationEntry$LoadMoreStatus loadMoreStatus;
    public final Function0 onRetryClick;
    public final Function1 onConversationClick;
    public final Function1 onLoadMoreClick;

    /**
     * Each cast runs here, so a wrong type fails at construction rather than at use. Null values
     * pass the casts unchanged.
     */
    public ConversationsListParams(ActionCallbacks actionCallbacks) {
        this.onConversationClick = (Function1)actionCallbacks.onConversationClick;
        this.onLoadMoreClick = (Function1)actionCallbacks.onLoadMoreClick;
        this.loadMoreStatus = (ConversationEntry$LoadMoreStatus)actionCallbacks.loadMoreStatus;
        this.onRetryClick = (Function0)actionCallbacks.onRetryClick;
        this.typingIndicator = (ConversationsListState2)actionCallbacks.typingIndicator;
    }
}
