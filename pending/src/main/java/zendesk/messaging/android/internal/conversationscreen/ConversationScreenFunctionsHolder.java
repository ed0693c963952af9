/*
 * Fixes the values of a ConversationScreenFunctionsBuilder in final fields, so the conversation
 * screen's callbacks, URI handlers and state cannot be reassigned after construction. The
 * constructor reads each builder field once. Later assignments on the builder do not reach a
 * holder that already exists. The holder still shares the same callback, handler and state objects
 * as the builder, because only the references are copied. ConversationScreenViewCallback reads
 * fields with these names, such as onStopTyping, onLinkClick, onPageRequest and state, through a
 * view's functions field at the moment it runs.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import zendesk.messaging.android.internal.UriHandler;
import zendesk.messaging.android.internal.WebViewUriHandler;

public final class ConversationScreenFunctionsHolder {
    public final Function1 onMessageAction;
    public final Function0 onRetry;
    public final Function1 onMessageLongClick;
    public final Function1 onAttachmentClick;
    public final Function1 onOptionSelect;
    public final Function1 onFormSubmit;
    public final Function0 onRefresh;
    /**
     * Both URI handlers hold the DefaultUriHandlers constants unless the builder's fields were
     * replaced before construction.
     */
    public final UriHandler uriHandler;
    public final WebViewUriHandler webViewUriHandler;
    public final Function1 onQuickReply;
    public final Function2 onSendText;
    public final Function2 onTyping;
    public final Function0 onClearInput;
    public final Function1 onPageRequest;
    public final Function0 onDismiss;
    public final Function0 onReset;
    public final Function2 onSendMessage;
    public final Function1 onDeleteMessage;
    public final Function1 onRetryMessage;
    public final Function0 onStopTyping;
    public final Function0 onPause;
    public final Function0 onLinkClick;
    public final Function1 onScrollEnd;
    public final Function1 onScrolled;
    public final ConversationScreenState state;


    /**
     * Passing null throws NullPointerException on the first field read. The fields are copied in a
     * different order from the builder's declarations. That order has no effect, because each
     * field copies the builder field with the same name, so only the name pairing must be kept.
     */
    public ConversationScreenFunctionsHolder(ConversationScreenFunctionsBuilder conversationScreenFunctionsBuilder) {
        this.onMessageAction = conversationScreenFunctionsBuilder.onMessageAction;
        this.onRetry = conversationScreenFunctionsBuilder.onRetry;
        this.onMessageLongClick = conversationScreenFunctionsBuilder.onMessageLongClick;
        this.onAttachmentClick = conversationScreenFunctionsBuilder.onAttachmentClick;
        this.onOptionSelect = conversationScreenFunctionsBuilder.onOptionSelect;
        this.onFormSubmit = conversationScreenFunctionsBuilder.onFormSubmit;
        this.onRefresh = conversationScreenFunctionsBuilder.onRefresh;
        this.uriHandler = conversationScreenFunctionsBuilder.uriHandler;
        this.webViewUriHandler = conversationScreenFunctionsBuilder.webViewUriHandler;
        this.onQuickReply = conversationScreenFunctionsBuilder.onQuickReply;
        this.onSendText = conversationScreenFunctionsBuilder.onSendText;
        this.onTyping = conversationScreenFunctionsBuilder.onTyping;
        this.onClearInput = conversationScreenFunctionsBuilder.onClearInput;
        this.onPageRequest = conversationScreenFunctionsBuilder.onPageRequest;
        this.onDismiss = conversationScreenFunctionsBuilder.onDismiss;
        this.onReset = conversationScreenFunctionsBuilder.onReset;
        this.onSendMessage = conversationScreenFunctionsBuilder.onSendMessage;
        this.onDeleteMessage = conversationScreenFunctionsBuilder.onDeleteMessage;
        this.onRetryMessage = conversationScreenFunctionsBuilder.onRetryMessage;
        this.onStopTyping = conversationScreenFunctionsBuilder.onStopTyping;
        this.onPause = conversationScreenFunctionsBuilder.onPause;
        this.onLinkClick = conversationScreenFunctionsBuilder.onLinkClick;
        this.onScrollEnd = conversationScreenFunctionsBuilder.onScrollEnd;
        this.onScrolled = conversationScreenFunctionsBuilder.onScrolled;
        this.state = conversationScreenFunctionsBuilder.state;
    }
}
