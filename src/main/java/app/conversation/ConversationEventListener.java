/*
 * Adapts LorlaVex events into app event objects and hands each one to the callback of the bridge
 * it was created with. OooO00o checks the event type in a fixed order, builds the matching app
 * event, and invokes the callback once. Events of any other type are dropped.
 */
package app.conversation;

import kotlin.jvm.functions.Function1;

import app.messaging.events.ConnectionStatusChanged;
import app.messaging.events.ConversationAdded;
import app.messaging.events.SendMessageFailed;

import zendesk.android.events.ConnectionStatus;
import zendesk.lorlavex.android.LorlaVexEventListener;
import zendesk.lorlavex.android.ConnectionStatusChangedEvent;
import zendesk.lorlavex.android.ConversationAddedEvent;
import zendesk.lorlavex.android.LorlaVexEvent;
import zendesk.lorlavex.android.SendMessageFailedEvent;

public final class ConversationEventListener implements LorlaVexEventListener {
    public final ConversationBridge sender;

    public ConversationEventListener(ConversationBridge conversationBridge) {
        this.sender = conversationBridge;
    }

    @Override // zendesk.lorlavex.android.LorlaVexEventListener
    public final void OooO00o(LorlaVexEvent conversationEvent) {
        Object event;
        Function1 callback = this.sender.callback;
        if (conversationEvent instanceof ConnectionStatusChangedEvent) {
            // The status is converted by enum name, so valueOf throws IllegalArgumentException if
            // the SDK reports a name that ConnectionStatus lacks.
            event = new ConnectionStatusChanged(ConnectionStatus.valueOf(((ConnectionStatusChangedEvent) conversationEvent).connectionStatus.name()));
        } else if (conversationEvent instanceof SendMessageFailedEvent) {
            event = new SendMessageFailed(((SendMessageFailedEvent) conversationEvent).cause);
        } else if (conversationEvent instanceof ConversationAddedEvent) {
            // Only the conversation's id is forwarded, not the whole conversation object.
            event = new ConversationAdded(((ConversationAddedEvent) conversationEvent).conversation.id);
        } else {
            // Other events are not forwarded
            return;
        }
        callback.invoke(event);
    }
}
