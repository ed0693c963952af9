/*
 * No-argument callbacks that hold a conversation id and a coordinator, with two constructors whose
 * argument order sets the variant: String first gives 0, coordinator first gives 1. Variant 0
 * reports typing through the view model's ConversationTypingEvents and replaces its job on each
 * call. Variant 1 hands the id to the coordinator's onAttachmentClick.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Variant 0 reports typing in a conversation; variant 1 forwards the id to the coordinator. */
public final class TypingCallback implements Function0 {
    public final int variant;

    public final String conversationId;

    public final ConversationScreenCoordinator coordinator;

    public TypingCallback(String conversationId, ConversationScreenCoordinator conversationScreenCoordinator) {
        this.variant = 0;
        this.conversationId = conversationId;
        this.coordinator = conversationScreenCoordinator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                String conversationId = this.conversationId;
                if (conversationId != null) {
                    ConversationScreenViewModel conversationScreenViewModel = this.coordinator.store;
                    conversationScreenViewModel.getClass();
                    ConversationTypingEvents typingEvents = conversationScreenViewModel.typingEvents;
                    typingEvents.getClass();
                    kotlinx.coroutines.o00O000o_2 job = typingEvents.job;
                    // With no job, or a finished one, the call starts a new burst and
                    // TypingStarted is dispatched. Otherwise the running job gets OooO0oO(null)
                    // and no TypingStarted is sent. For example, a second call while the first job
                    // is still running dispatches TypingStarted only once in total.
                    if (job == null || job.isCompleted()) {
                        typingEvents.dispatchUserTyping(new TypingStarted(conversationId));
                    } else {
                        kotlinx.coroutines.o00O000o_2 job2 = typingEvents.job;
                        if (job2 != null) {
                            job2.OooO0oO(null);
                        }
                    }
                    // A fresh onTyping job is stored on each call, so the check above always sees
                    // the job from the previous call.
                    typingEvents.job = kotlinx.coroutines.o000000_2.OooOo00(typingEvents.coroutineScope, null, null, new ConversationTypingEvents$onTyping$1(typingEvents, conversationId, null), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                String conversationId = this.conversationId;
                // Unlike variant 0, this branch makes no null check, so a null id is passed
                // straight to onAttachmentClick.
                this.coordinator.onAttachmentClick.invoke(conversationId);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This overload takes the same values as the one above with the parameters swapped, and
     * selects variant 1.
     */
    public TypingCallback(ConversationScreenCoordinator conversationScreenCoordinator, String conversationId) {
        this.variant = 1;
        this.coordinator = conversationScreenCoordinator;
        this.conversationId = conversationId;
    }
}
