/*
 * Adapts three no-argument actions to Kotlin's Function0 so they can be passed as callbacks.
 * Variants 0 and 1 send a fixed action to a ConversationScreenViewModel target, and any other
 * variant calls onBackPressed on an ImageViewerActivity target.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the callback selected by {@code variant} on {@code target}. */
public final class ActionInvoker implements Function0 {
    public final int variant;

    public final Object target;

    public ActionInvoker(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The runtime type of the target must match the variant. For example, a view model paired
        // with variant 2 throws ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                ((ConversationScreenViewModel) this.target).dispatchAction(EmptyScreenState.INSTANCE);
                break;
            case 1:
                ((ConversationScreenViewModel) this.target).dispatchAction(FormFocusLost.instance);
                break;
            default:
                ((ImageViewerActivity) this.target).onBackPressed();
                break;
        }
        return Unit.INSTANCE;
    }
}
