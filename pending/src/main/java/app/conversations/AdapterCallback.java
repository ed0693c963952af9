/*
 * Turns a click in a list cell into a call on one of the adapter's two handler fields, chosen by
 * the integer given at construction. The field is read at each call, not captured, so a handler
 * assigned later is still used.
 */
package app.conversations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.common.base.ConversationActionTarget;
import app.common.base.ConversationStateTarget;

public final class AdapterCallback implements Function1 {
    public final int type;
    public final ConversationsListAdapter adapter;

    public AdapterCallback(ConversationsListAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 1 goes to onLoadMoreClick, and 0 or any other value goes to onConversationClick.
        // getClass throws NullPointerException on a null argument, and an argument of the wrong
        // type fails at the cast.
        switch (this.type) {
            case 0:
                ConversationStateTarget target = (ConversationStateTarget)obj;
                target.getClass();

                this.adapter.onConversationClick.invoke(target);
                break;
            case 1:
                ConversationActionTarget actionTarget = (ConversationActionTarget)obj;
                actionTarget.getClass();

                this.adapter.onLoadMoreClick.invoke(actionTarget);
                break;
            default:
                ConversationStateTarget conversationStateTarget = (ConversationStateTarget)obj;
                conversationStateTarget.getClass();

                this.adapter.onConversationClick.invoke(conversationStateTarget);
                break;
        }
        return Unit.INSTANCE;
    }
}
