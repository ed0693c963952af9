/*
 * Zero-argument callbacks for ConversationScreenView that forward to handlers on the view's state.
 * Type 0 calls onCancel, type 1 calls onDismiss, and any other type may request more messages.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.conversation.serializers.Conversation;
import app.conversation.serializers.Message2;

public final class ViewCallbackInvoker implements Function0 {
    public final int type;

    public final ConversationScreenView view;

    public ViewCallbackInvoker(ConversationScreenView conversationScreenView, int i) {
        this.type = i;
        this.view = conversationScreenView;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.view.state.onCancel.invoke();
                break;
            case 1:
                this.view.state.onDismiss.invoke();
                break;
            default:
                ConversationScreenView conversationScreenView = this.view;
                Conversation conversation = conversationScreenView.state.conversationState.conversation;
                // Loading more needs a conversation holding at least 100 messages; with 99 nothing
                // is requested, and with 100 the score of one message from the list is passed to
                // onLoadMore as a Double.
                if (conversation != null && conversation.messages.size() >= 100) {
                    conversationScreenView.state.onLoadMore.invoke(Double.valueOf(((Message2) kotlin.collections.o00Ooo_2.OooooO0(conversation.messages)).score));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
