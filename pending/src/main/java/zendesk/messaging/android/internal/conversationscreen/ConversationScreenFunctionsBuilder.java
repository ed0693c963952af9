/*
 * Holds the conversation screen's callbacks, URI handlers and starting state in public mutable
 * fields. Each field starts with a default, so a caller assigns only the ones it needs.
 * ConversationScreenFunctionsHolder copies every field into its own final field, so all
 * assignments must happen before that constructor runs. Defaults come either from DefaultCallbacks
 * and DefaultUriHandlers constants or from new IndexedFunction0, IndexedFunction1 or OooOOo0_2
 * objects built with a number argument.
 */
package zendesk.messaging.android.internal.conversationscreen;

import com.zenreno.smart.sdk.track.IndexedFunction0;

import defaults.DefaultCallbacks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.OooOOo0_2;
import lambdas.IndexedFunction1;

import zendesk.messaging.android.internal.DefaultUriHandlers;
import zendesk.messaging.android.internal.UriHandler;
import zendesk.messaging.android.internal.WebViewUriHandler;

public final class ConversationScreenFunctionsBuilder {
    public Function1 onMessageAction = new IndexedFunction1(12);
    /**
     * onRetry, onClearInput, onDismiss, onReset, onStopTyping, onPause and onLinkClick each get
     * their own IndexedFunction0 object, all built with the same argument 4.
     */
    public Function0 onRetry = new IndexedFunction0(4);
    public Function1 onAttachmentClick = new IndexedFunction1(14);
    public Function1 onMessageLongClick = new IndexedFunction1(15);
    public UriHandler uriHandler = DefaultUriHandlers.URI_HANDLER;
    public WebViewUriHandler webViewUriHandler = DefaultUriHandlers.WEB_VIEW_URI_HANDLER;
    public Function1 onQuickReply = DefaultCallbacks.ON_QUICK_REPLY;
    public Function1 onOptionSelect = DefaultCallbacks.ON_OPTION_SELECT;
    public Function1 onFormSubmit = DefaultCallbacks.ON_FORM_SUBMIT;
    public Function0 onRefresh = DefaultCallbacks.ON_REFRESH;
    public Function2 onTyping = DefaultCallbacks.ON_TYPING;
    public Function0 onClearInput = new IndexedFunction0(4);
    public Function1 onPageRequest = new IndexedFunction1(16);
    public Function0 onDismiss = new IndexedFunction0(4);
    public Function0 onReset = new IndexedFunction0(4);
    /**
     * The starting state passes null or false for each listed argument, and the holder later takes
     * this same object rather than a copy.
     */
    public ConversationScreenState state = new ConversationScreenState(null, null, null, null, false, false, null, false, null, 134217727);
    public Function2 onSendMessage = new OooOOo0_2(19);
    public Function1 onDeleteMessage = new IndexedFunction1(13);
    public Function1 onRetryMessage = new IndexedFunction1(13);
    public Function0 onStopTyping = new IndexedFunction0(4);
    public Function0 onPause = new IndexedFunction0(4);
    public Function2 onSendText = DefaultCallbacks.ON_SEND_TEXT;
    public Function0 onLinkClick = new IndexedFunction0(4);
    public Function1 onScrollEnd = DefaultCallbacks.ON_SCROLL_END;
    public Function1 onScrolled = DefaultCallbacks.ON_SCROLLED;
}
