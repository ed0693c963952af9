/*
 * Turns kit events into updates of the service's shared wait-time state and launches follow-up
 * tasks on the service's coroutine scope. Activity and conversation-updated events are handled
 * only when their conversation id matches service.conversationId. Connection events decide between
 * the disconnected task and a fresh polling check. Every state change goes through
 * service.state.update, so anything collecting that flow sees each new value.
 */
package zendesk.messaging.android.internal.conversationscreen.waittimebanner

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import fenrabex.NoQueueState
import fenrabex.Queued
import fenrabex.UnknownState
import zendesk.lorlavex.android.ActivityKitEvent
import zendesk.lorlavex.android.BaseActivity
import zendesk.lorlavex.android.ConnectionStatus
import zendesk.lorlavex.android.ConnectionStatusChangedEvent
import zendesk.lorlavex.android.ConversationEvent
import zendesk.lorlavex.android.LorlaVexEventListener
import zendesk.lorlavex.android.ConversationUpdatedEvent
import zendesk.lorlavex.android.model.ActivityData
import zendesk.lorlavex.android.model.ConversationRoutingStatus

class WaitTimeBannerEventListener(private val service: WaitTimeBannerService) : LorlaVexEventListener {
    /**
     * Scope and state are read from the service on each event; the service owns both and the
     * listener only writes to them.
     */
    override fun onKitEvent(event: ConversationEvent) {
        val scope = service.scope
        val state = service.state

        when (event) {
            is ActivityKitEvent -> {
                val activityEvent = event.activityEvent
                // Events for other conversations are dropped; while conversationId is still null,
                // any event carrying a non-null id is dropped as well.
                if (activityEvent.conversationId != service.conversationId) {
                    return
                }

                when (activityEvent.activityData) {
                    ActivityData.ASSIGNED -> {
                        // Assignment clears the queue banner to NoQueueState, and
                        // expectationAssignedTask runs in its own coroutine.
                        scope.launch { expectationAssignedTask(service) }
                        state.update { NoQueueState }
                    }
                    ActivityData.QUEUED -> {
                        // Missing queue positions and response times are left to
                        // buildWaitTimeState.
                        state.update {
                            // Queue positions are converted with toInt because buildWaitTimeState
                            // takes Int positions.
                            service.buildWaitTimeState(
                                activityEvent.responseTime?.lower,
                                activityEvent.responseTime?.upper,
                                activityEvent.queuePosition?.toInt(),
                                activityEvent.lowestQueuePosition?.toInt()
                            )
                        }
                        // state.update finishes before this launch is called, so the task is
                        // started after the new state is already set.
                        scope.launch { expectationQueuedTask(service) }
                    }
                    ActivityData.UNKNOWN -> state.update { UnknownState }
                    else -> {}
                }
            }
            is ConversationUpdatedEvent -> {
                val conversationEvent = event.conversation
                if (conversationEvent.conversationId != service.conversationId) {
                    return
                }

                // Only ASSIGNED and UNKNOWN set the state directly; QUEUED hands the work to a
                // launched task.
                when (conversationEvent.routingStatus) {
                    ConversationRoutingStatus.ASSIGNED -> state.update { NoQueueState }
                    ConversationRoutingStatus.QUEUED ->
                        if (state.value !is Queued) {
                            scope.launch { conversationQueuedTask(service) }
                        }

                    ConversationRoutingStatus.UNKNOWN -> state.update { UnknownState }
                }
            }
            is ConnectionStatusChangedEvent -> {
                // A disconnect launches disconnectedTask; any other status checks polling at once,
                // and that check may launch a task of its own.
                if (event.status == ConnectionStatus.DISCONNECTED) {
                    scope.launch { disconnectedTask(service) }
                } else {
                    service.checkPollingStatus()
                }
            }
            is BaseActivity -> state.update { UnknownState }
            else -> {}
        }
    }
}
