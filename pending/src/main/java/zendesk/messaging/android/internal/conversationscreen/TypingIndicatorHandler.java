/*
 * Handles user typing events. It launches a coroutine on the injected scope for each dispatch, and
 * it keeps a channel with a flow `typingEvents` built from that channel. `typingJob` is public and
 * mutable, so its value is whatever callers last stored.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlinx.coroutines.CoroutineScope;

import app.lifecycle.CoroutineLifecycleObserver;
import zendesk.messaging.android.internal.DefaultScreenState;

public final class TypingIndicatorHandler {

    public kotlinx.coroutines.oo00o_2 typingJob;

    public final CoroutineLifecycleObserver typingEventSource;

    public final androidx.lifecycle.o000OOo_2 lifecycle;

    public final CoroutineScope scope;

    public final kotlinx.coroutines.channels.OooO_2 typingChannel;

    public final kotlinx.coroutines.flow.OooO0o_2 typingEvents;

    public TypingIndicatorHandler(CoroutineLifecycleObserver typingEventSource, androidx.lifecycle.o000OOo_2 lifecycle, CoroutineScope coroutineScope) {
        DefaultScreenState defaultState = DefaultScreenState.INSTANCE;
        // A null event source or scope throws NullPointerException; lifecycle is stored without a
        // check.
        typingEventSource.getClass();
        coroutineScope.getClass();
        this.typingEventSource = typingEventSource;
        this.lifecycle = lifecycle;
        this.scope = coroutineScope;
        kotlinx.coroutines.channels.OooO_2 channel = kotlinx.coroutines.channels.Oooo000_2.OooO00o(0, 7, null);
        this.typingChannel = channel;
        this.typingEvents = kotlinx.coroutines.flow.OooOOO0_2.OooOoO0(channel);
    }

    /**
     * Returns false when no job is stored; otherwise the result comes from the stored job's own
     * check.
     */
    public final boolean isTypingJobActive() {
        kotlinx.coroutines.o00O000o_2 job = this.typingJob;
        return job != null && job.OooO0O0();
    }

    // Launches the typing event dispatch, then cancels the previously stored job
    public final void dispatchUserTypingEvent(UserTypingEvent event) {
        ConversationTypingEvents$dispatchUserTypingEvent$1 block = new ConversationTypingEvents$dispatchUserTypingEvent$1(event, this, null);
        // The job returned by this launch is not assigned to typingJob here, so the call below
        // acts on the previously stored job, not on the new launch.
        kotlinx.coroutines.o000000_2.OooOo00(this.scope, null, null, block, 3);
        kotlinx.coroutines.o00O000o_2 job = this.typingJob;
        if (job != null) {
            job.OooO0oO(null);
        }
    }
}
