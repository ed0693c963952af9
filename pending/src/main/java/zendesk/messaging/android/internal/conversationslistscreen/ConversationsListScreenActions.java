/*
 * Gathers the conversations list screen's callbacks and config from a generic ExtensionCallbacks
 * object, so the list view can call named actions.
 */
package zendesk.messaging.android.internal.conversationslistscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.conversation.extension.ExtensionCallbacks;

public final class ConversationsListScreenActions {
    
    public final Function0<Unit> onCloseClicked;

    public final Function0<Unit> onNewConversationClicked;

    public final Function1<String, Unit> onConversationClicked;

    public final Function0<Unit> onBackClicked;

    public final Function1<String, Unit> onConversationDeleted;

    public final Function0<Unit> onSettingsClicked;

    public final Function0<Unit> onRefresh;

    public final Function0<Unit> onMessagingClicked;

    public final ConversationsListConfig conversationsConfig;
    
    /**
     * The field names do not match the slot names they are copied from (onHelp backs
     * onCloseClicked, onClose backs onNewConversationClicked), so these assignments are the only
     * record of which slot drives each action.
     */
    public ConversationsListScreenActions(ExtensionCallbacks callbacks) {
        this.onCloseClicked = callbacks.onHelp;
        this.onNewConversationClicked = callbacks.onClose;
        this.onConversationClicked = callbacks.onTitleChanged;
        this.onBackClicked = callbacks.onRetry;
        this.onConversationDeleted = callbacks.onTextChanged;
        this.onSettingsClicked = callbacks.onDismiss;
        this.onRefresh = callbacks.onSubmit;
        this.onMessagingClicked = callbacks.onBack;
        // A state holding any other non-null type makes this constructor throw ClassCastException.
        this.conversationsConfig = (ConversationsListConfig) callbacks.state;
    }
}
