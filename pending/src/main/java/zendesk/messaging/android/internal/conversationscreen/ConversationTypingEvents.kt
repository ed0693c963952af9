/*
 * Passes typing events from callers to a collector: each dispatch launches a coroutine in the
 * supplied scope that sends on a channel, and typingEventFlow reads that channel back out.
 */
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.OooOo_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import processlifecycle.ProcessLifecycleEventObserver

internal class ConversationTypingEvents(
    private val processLifecycleEventObserver: ProcessLifecycleEventObserver,
    private val lifecycle: OooOo_2,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Default capacity is rendezvous, so each send suspends until a collector of typingEventFlow
     * takes the event.
     */
    private val typingEventChannel = Channel<ReactConfig>()
    private var typingJob: Job? = null
    /**
     * receiveAsFlow gives each event to only one collector, even when several collect.
     */
    internal val typingEventFlow: Flow<ReactConfig> = typingEventChannel.receiveAsFlow()

    fun isUserTyping() = typingJob?.isActive ?: false

    fun dispatchUserTypingEvent(event: ReactConfig) {
        coroutineScope.launch {
            typingEventChannel.send(event)
        }

        typingJob?.cancel()
    }
}
