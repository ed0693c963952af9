/*
 * Adapts one-argument callbacks into actions dispatched on a ConversationScreenViewModel. The
 * `type` chosen at construction picks the action to build. Each branch casts the argument, tags
 * the action with the stored conversation id and returns Unit. When that id is null, nothing is
 * dispatched.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.conversation.serializers.Message2;
import app.conversation.serializers.ReplyAction;

public final class ActionDispatchFunction implements Function1 {
    public final int type;
    public final String conversationId;
    public final ConversationScreenViewModel viewModel;

    public ActionDispatchFunction(String str, ConversationScreenViewModel conversationScreenViewModel, int i) {
        this.type = i;
        this.conversationId = str;
        this.viewModel = conversationScreenViewModel;
    }

    // Turns the callback argument into a screen action for the current conversation
    @Override
    public final Object invoke(Object obj) {
        // Type 0 expects a Message2, 1 a Double, 2 a String and any other value a ReplyAction; an
        // argument of the wrong class throws ClassCastException.
        switch (this.type) {
            case 0:
                Message2 message = (Message2) obj;
                // Calling getClass on a null message throws NullPointerException before any id
                // check, so null never reaches the view model.
                message.getClass();
                String id = this.conversationId;
                if (id != null) {
                    this.viewModel.dispatchAction(new MessageSelected(id, message));
                }
                return Unit.INSTANCE;
            case 1:
                // Unboxing a null Double throws NullPointerException here.
                double dDoubleValue = (Double) obj;
                String str = this.conversationId;
                if (str != null) {
                    this.viewModel.dispatchAction(new LoadMoreMessages(str, dDoubleValue));
                }
                return Unit.INSTANCE;
            case 2:
                String str2 = (String) obj;
                str2.getClass();
                String str3 = this.conversationId;
                if (str3 != null) {
                    this.viewModel.dispatchAction(new PersistComposerText(str3, str2));
                }
                return Unit.INSTANCE;
            default:
                ReplyAction replyAction = (ReplyAction) obj;
                replyAction.getClass();
                String str4 = this.conversationId;
                if (str4 != null) {
                    // Text, payload and metadata come straight from the reply, and the source is
                    // always marked QUICK_REPLY.
                    this.viewModel.dispatchAction(new SendTextMessage(replyAction.text, replyAction.payload, replyAction.metadata, str4, ConversationScreenAction$SendTextMessage$TextMessageSource.QUICK_REPLY));
                }
                return Unit.INSTANCE;
        }
    }
}
