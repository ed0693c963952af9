/*
 * Two-argument callbacks bound to a ConversationScreenCoordinator. Variant 0 takes a postback id
 * and label and passes them to the sendPostbackMessage block with the coordinator's
 * lifecycleScope. This is the same block ConversationEventHandler uses for a PostbackAction. Any
 * other variant takes a view model and a string and returns a new MultiActionFunction instead of
 * acting.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.zenreno.smart.refactor.data.repo.product.MultiActionFunction;

import logging.LoggerHolder;

import zendesk.logger.Logger$LogReceiver;
import zendesk.logger.Logger$Priority;

/** Variant 0 sends a postback message; variant 1 builds a callback for the given view model. */
public final class PostbackCallback implements Function2 {
    public final int variant;

    public final ConversationScreenCoordinator coordinator;

    public PostbackCallback(ConversationScreenCoordinator conversationScreenCoordinator, int variant) {
        this.variant = variant;
        this.coordinator = conversationScreenCoordinator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0: {
                String id = (String) first;
                String label = (String) second;
                // Both id and label must be non-null, and either one being null throws before
                // anything is sent.
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(label, "label");
                Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
                Logger$Priority priority = Logger$Priority.VERBOSE;
                ConversationScreenCoordinator conversationScreenCoordinator = this.coordinator;
                kotlinx.coroutines.o000000_2.OooOo00(conversationScreenCoordinator.lifecycleScope, null, null, new ConversationScreenCoordinator$sendPostbackMessage$1(conversationScreenCoordinator, id, label, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                ConversationScreenViewModel conversationScreenViewModel = (ConversationScreenViewModel) first;
                String text = (String) second;
                Intrinsics.checkNotNullParameter(conversationScreenViewModel, "viewModel");
                // Only the view model is null-checked; the text is passed on as it is, null
                // included.
                return new MultiActionFunction(text, 9, this.coordinator, conversationScreenViewModel);
            }
        }
    }
}
