package app.conversation;

import kotlin.jvm.functions.Function1;

import app.messaging.events.ConnectionStatusChanged;
import app.messaging.events.ConversationAdded;
import app.messaging.events.SendMessageFailed;

import zendesk.android.events.ConnectionStatus;
import zendesk.lorlavex.android.LorlaVexEventListener;
import zendesk.lorlavex.android.OooO0O0_2;
import zendesk.lorlavex.android.OooO0o_2;
import zendesk.lorlavex.android.o00oO0o_2;
import zendesk.lorlavex.android.o0OO00O_2;

/**
 * Adapts SDK conversation events to app events; only connection changes, send failures and added
 * conversations reach the callback.
 */
public final class ConversationEventListener implements LorlaVexEventListener {
    public final ConversationBridge sender;

    public ConversationEventListener(ConversationBridge conversationBridge) {
        this.sender = conversationBridge;
    }

    @Override // zendesk.lorlavex.android.LorlaVexEventListener
    public final void OooO00o(o0OO00O_2 conversationEvent) {
        Object event;
        Function1 callback = this.sender.callback;
        if (conversationEvent instanceof OooO0O0_2) {
            // Maps by enum constant name, so valueOf throws IllegalArgumentException if the SDK
            // status has no same-named ConnectionStatus constant.
            event = new ConnectionStatusChanged(ConnectionStatus.valueOf(((OooO0O0_2) conversationEvent).OooO00o.name()));
        } else if (conversationEvent instanceof o00oO0o_2) {
            event = new SendMessageFailed(((o00oO0o_2) conversationEvent).OooO00o);
        } else if (conversationEvent instanceof OooO0o_2) {
            event = new ConversationAdded(((OooO0o_2) conversationEvent).OooO00o.OooO00o);
        } else {
            // Other events are not forwarded
            return;
        }
        callback.invoke(event);
    }
}
