/*
 * One Function0 type stands in for several no-argument actions, picking the behaviour from kind at
 * each invoke. Kinds 0 to 2 treat target as a ConversationsListScreenView and fire one of its
 * actions or its handleAction helper. Any other kind treats target as a Context and returns a new
 * ConversationBottomSheet instead of Unit.
 */
package zendesk.messaging.android.internal.conversationslistscreen;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.bottomsheet.ConversationBottomSheet;

public final class ConversationsListScreenClickAction implements Function0 {
    public final Object target;
    /**
     * Must agree with target's type: 0, 1 and 2 need a ConversationsListScreenView, any other
     * value a Context, or invoke throws ClassCastException.
     */
    public final int kind;

    public ConversationsListScreenClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ConversationsListScreenView) target).actions.onBackClicked.invoke();
                return unit;
            case 1:
                ConversationsListScreenView.handleAction((ConversationsListScreenView) target);
                return unit;
            case 2:
                ((ConversationsListScreenView) target).actions.onNewConversationClicked.invoke();
                return unit;
            default:
                Context context = (Context) target;
                int i2 = ConversationsListScreenView.DEFAULT_STATE;
                return new ConversationBottomSheet(context);
        }
    }
}
