/*
 * Adapts a ConversationExtensionView callback to a Function0: index 0 invokes o0OO00O.onRetry, any
 * other index invokes o0OO00O.onHelp, and Unit is returned in both cases.
 */
package app.conversation.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView;

public final class ExtensionCallbackInvoker implements Function0<Unit> {
    public final int index;
    public final ConversationExtensionView view;

    public ExtensionCallbackInvoker(ConversationExtensionView conversationExtensionView, int index) {
        this.index = index;
        this.view = conversationExtensionView;
    }

    @Override
    public final Unit invoke() {
        // Only 0 selects retry; ExtensionActionHandler creates this with 1, so its retry button
        // lands in the default branch.
        switch (this.index) {
            case 0:
                this.view.o0OO00O.onRetry.invoke();
                break;
            default:
                this.view.o0OO00O.onHelp.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
