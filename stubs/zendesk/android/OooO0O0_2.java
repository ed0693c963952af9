// Stand-in for the messaging SDK's core instance (R8 name zendesk.android.OooO0O0_2), which no registry serves:
// the state Zendesk.initialize builds and ZendeskLiveChatInvalidator resets on logout.
package zendesk.android;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.o0000oo_2;
import zendesk.android.internal.OooO0o_2;
import zendesk.android.messaging.Messaging;

/** One initialized SDK: its messaging entry, conversation client, page-view sink and event listeners. */
public final class OooO0O0_2 {
    /** The instance the last successful initialize made; null before that and after invalidation. */
    public static volatile OooO0O0_2 OooOO0;
    /** Parent job of all SDK work; invalidation cancels its children and keeps it. */
    public static final CompletableJob OooO0oO = JobKt.Job(null);
    /** Scope the SDK's background work runs in. */
    public static volatile CoroutineScope OooO0oo = CoroutineScopeKt.CoroutineScope(OooO0oO.plus(o0000oo_2.OooO00o));

    /** The listeners of SDK events (OooO0O0 is the set). */
    public static final class Listeners {
        public final Set<Object> OooO0O0 = new CopyOnWriteArraySet<>();
    }

    /** Messaging entry point (shows the conversation screen). */
    public Messaging OooO0o0;
    /** Conversation client of the channel. */
    public OooO0o_2 OooO0OO;
    /** Sink of page-view events. */
    public zendesk.android.internal.frontendevents.pageviewevents.OooO0O0_2 OooO0Oo;
    /** Registered event listeners. */
    public Listeners OooO0O0 = new Listeners();

    public OooO0O0_2(Messaging messaging, OooO0o_2 conversationClient) {
        this.OooO0o0 = messaging;
        this.OooO0OO = conversationClient;
        this.OooO0Oo = zendesk.android.internal.frontendevents.pageviewevents.OooO0O0_2.OooO00o;
    }
}
