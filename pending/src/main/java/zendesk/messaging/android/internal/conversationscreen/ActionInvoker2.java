/*
 * Wraps a presenter and a kind code as a no-argument function that, when invoked, dispatches one
 * fixed action to the presenter's store and returns Unit.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.jvm.functions.Function0;

public final class ActionInvoker2 implements Function0 {
    public final int kind;
    public final ConversationScreenPresenter presenter;

    public ActionInvoker2(ConversationScreenPresenter presenter, int type) {
        this.kind = type;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ConversationScreenPresenter presenter = this.presenter;
                presenter.store.dispatch(FormFocusGained.instance);
                break;
            case 1:
                ConversationScreenPresenter presenter2 = this.presenter;
                presenter2.store.dispatch(NoneScreenState.INSTANCE);
                break;
            // Every kind other than 0 and 1, negative values included, dispatches ResendAction.
            default:
                ConversationScreenPresenter presenter3 = this.presenter;
                presenter3.store.dispatch(ResendAction.INSTANCE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
