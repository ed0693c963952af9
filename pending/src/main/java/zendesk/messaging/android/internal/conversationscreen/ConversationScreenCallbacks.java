/*
 * Holds the callbacks, state and URI handlers for the conversation screen, copied once from a
 * ConversationScreenHandlers instance into final fields. Because every field is final, any change
 * to a handler or to the state needs a new instance. ConversationScreenMapper reads fields with
 * these names through view.rendering to wire the header, message log, composer and banners.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import zendesk.messaging.android.internal.UriHandler;
import zendesk.messaging.android.internal.WebViewUriHandler;

public final class ConversationScreenCallbacks {
    public final Function1 onAttachmentClick;
    public final Function0 onBackPressed;
    public final Function0 onCameraOpen;
    public final Function0 onClearInput;
    public final Function2 onDateSelected;
    public final Function1 onDismiss;
    public final Function1 onFileSelected;
    public final Function0 onGalleryOpen;
    public final Function1 onImageZoom;
    public final Function1 onInputChange;
    public final Function1 onLinkClick;
    public final Function0 onLoadMore;
    public final Function1 onMessageAction;
    public final Function1 onQuickReply;
    public final Function1 onRecordVoice;
    public final Function0 onRefresh;
    public final Function2 onReplyAction;
    public final Function2 onRetryAction;
    public final Function0 onScrollEnd;
    public final Function1 onSendMessage;
    public final Function1 onStateChange;
    public final Function0 onTypingStop;
    /**
     * Snapshot of the screen state taken at construction. Mappers read titles, theme colours and
     * flags from it, so it is only as current as the moment this object was built.
     */
    public final ConversationScreenState state;
    public final UriHandler uriHandler;
    public final WebViewUriHandler webViewUriHandler;

    /**
     * Each field is copied with no null check here. Several take a handler field with a different
     * name: onLinkClick from onLoadMore, onBackPressed from onRetry, and onLoadMore from
     * onLoadMoreRequested. The pairing in this constructor, not the field names, decides which
     * handler a caller reaches, so keep both sides in step when renaming.
     */
    public ConversationScreenCallbacks(ConversationScreenHandlers conversationScreenHandlers) {
        this.onLinkClick = conversationScreenHandlers.onLoadMore;
        this.onBackPressed = conversationScreenHandlers.onRetry;
        this.onAttachmentClick = conversationScreenHandlers.onItemLongClick;
        this.onRecordVoice = conversationScreenHandlers.onItemClick;
        this.onInputChange = conversationScreenHandlers.onInputChange;
        this.onQuickReply = conversationScreenHandlers.onQuickReply;
        this.onScrollEnd = conversationScreenHandlers.onScrollEnd;
        this.uriHandler = conversationScreenHandlers.uriHandler;
        this.webViewUriHandler = conversationScreenHandlers.webViewUriHandler;
        this.onMessageAction = conversationScreenHandlers.onMessageAction;
        this.onReplyAction = conversationScreenHandlers.onReplyAction;
        this.onRetryAction = conversationScreenHandlers.onRetryAction;
        this.onTypingStop = conversationScreenHandlers.onTypingStop;
        this.onFileSelected = conversationScreenHandlers.onFileSelected;
        this.onCameraOpen = conversationScreenHandlers.onCameraOpen;
        this.onGalleryOpen = conversationScreenHandlers.onGalleryOpen;
        this.onDateSelected = conversationScreenHandlers.onDateSelected;
        this.onImageZoom = conversationScreenHandlers.onImageZoom;
        this.onDismiss = conversationScreenHandlers.onDismiss;
        this.onRefresh = conversationScreenHandlers.onRefresh;
        this.onLoadMore = conversationScreenHandlers.onLoadMoreRequested;
        this.onClearInput = conversationScreenHandlers.onClearInput;
        this.onSendMessage = conversationScreenHandlers.onSendMessage;
        this.onStateChange = conversationScreenHandlers.onStateChange;
        this.state = conversationScreenHandlers.state;
    }
}
