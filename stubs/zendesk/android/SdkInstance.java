// Stand-in for the messaging SDK's core instance, which no registry serves:
// the state Zendesk.initialize builds and ZendeskLiveChatInvalidator resets on logout.
package zendesk.android;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;
import zendesk.android.internal.ConversationClient;
import zendesk.android.messaging.Messaging;

/** One initialized SDK: its messaging entry, conversation client, page-view sink and event listeners. */
public final class SdkInstance {
    /** The instance the last successful initialize made; null before that and after invalidation. */
    public static volatile SdkInstance current;
    /** Parent job of all SDK work; invalidation cancels its children and keeps it. */
    public static final CompletableJob parentJob = JobKt.Job(null);
    /** Scope the SDK's background work runs in. */
    public static volatile CoroutineScope scope = CoroutineScopeKt.CoroutineScope(parentJob.plus(Dispatchers.getIO()));

    /** The listeners of SDK events. */
    public static final class Listeners {
        public final Set<Object> registered = new CopyOnWriteArraySet<>();
    }

    /** Messaging entry point (shows the conversation screen). */
    public Messaging messaging;
    /** Conversation client of the channel. */
    public ConversationClient conversationClient;
    /** Sink of page-view events. */
    public zendesk.android.internal.frontendevents.pageviewevents.PageViewEvents pageViewEvents;
    /** Registered event listeners. */
    public Listeners listeners = new Listeners();

    public SdkInstance(Messaging messaging, ConversationClient conversationClient) {
        this.messaging = messaging;
        this.conversationClient = conversationClient;
        this.pageViewEvents = zendesk.android.internal.frontendevents.pageviewevents.PageViewEvents.NO_OP;
    }
}
