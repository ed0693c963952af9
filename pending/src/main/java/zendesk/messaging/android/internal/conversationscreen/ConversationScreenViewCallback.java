/*
 * Wraps a ConversationScreenView as a no-argument callback whose action is chosen by mode: stop
 * typing, link click, or a request for another page of messages. Each action reads the view's
 * functions at call time, so it uses whatever callbacks are in place when it runs. Every path
 * returns Unit.INSTANCE.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.OooOo0o_2;
import kotlin.jvm.functions.Function0;
import model.Conversation;
import model.ConversationItem2;

public final class ConversationScreenViewCallback implements Function0 {
    public final int mode;
    public final ConversationScreenView conversationScreenView;


    public ConversationScreenViewCallback(ConversationScreenView conversationScreenView, int i) {
        this.mode = i;
        this.conversationScreenView = conversationScreenView;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched exactly; any other mode, negatives included, takes the paging
        // branch.
        switch (mode)
        {
            case 0:
                return invoke$lambda$0(conversationScreenView);
            case 1:
                return invoke$lambda$1(conversationScreenView);
            default:
                return invoke$lambda$2(conversationScreenView);
        }
    }

    private static Unit invoke$lambda$0(ConversationScreenView conversationScreenView) {
        conversationScreenView.functions.onStopTyping.invoke();
        return Unit.INSTANCE;
    }

    private static Unit invoke$lambda$1(ConversationScreenView conversationScreenView) {
        conversationScreenView.functions.onLinkClick.invoke();
        return Unit.INSTANCE;
    }

    private static Unit invoke$lambda$2(ConversationScreenView conversationScreenView) {
        Conversation conversation = conversationScreenView.functions.state.conversation;
        // When there is no conversation, the call does nothing.
        if (conversation != null) {
            List<ConversationItem2> items = conversation.items;
            // Only a full page of 100 items triggers the callback
            if (items.size() >= 100) {
                // The received value of the chosen item goes to onPageRequest, boxed as a Double.
                // With 99 items nothing is sent; with 100 or 150 items the request is sent.
                double received = ((ConversationItem2) OooOo0o_2.o00O0O(items)).received;
                conversationScreenView.functions.onPageRequest.invoke(received);
            }
        }
        return Unit.INSTANCE;
    }
}
