/*
 * Holds the current processor state for a conversation client and turns each dispatched action
 * into an effect, listener events, a possible new state and follow-up actions. dispatch asks the
 * current state's processor for an effect, maps that effect to a collector, swaps in any state the
 * collector carries, updates the connection status flow and reports status events, then reports
 * the remaining events to listeners on the IO dispatcher. Follow-up actions from the collector are
 * launched as separate coroutines, while a ContinueWith action is dispatched recursively and its
 * result returned in place of the first one. Events the effect handler emits on its own reach the
 * same listeners through the observer started at construction.
 */
package zendesk.conversationkit.android.internal

import dispatchers.DefaultDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Conversation
import model.ConversationKitConfig
import model.User
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.conversationkit.android.LorlaVexError
import zendesk.conversationkit.android.LorlaVexEventListener
import zendesk.conversationkit.android.LorlaVexFailure
import zendesk.conversationkit.android.LorlaVexResult
import zendesk.conversationkit.android.LorlaVexSettings
import zendesk.conversationkit.android.LorlaVexSuccess
import zendesk.conversationkit.android.LorlaVexEvent
import zendesk.conversationkit.android.ConnectionStatusEvent
import zendesk.conversationkit.android.internal.app.AppActionProcessor
import zendesk.conversationkit.android.internal.attachments.AttachmentsRepository
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The constructor starts two long-running coroutines in coroutineScope, so that scope's lifetime
 * bounds how long connectivity and effect-handler events are observed.
 */
internal class LorlaVexStore(
    lorlaVexSettings: LorlaVexSettings,
    private val config: ConversationKitConfig,
    private val effectHandler: EffectHandler,
    private val coroutineScope: CoroutineScope,
    initialState: BoundaryFlow,
    repository: ConnectivityObserver,
    private val attachmentsRepository: AttachmentsRepository
) : ActionDispatcher {

    /**
     * Supplies the IO dispatcher on which listeners are notified, both in updateConnectionStatus
     * and in dispatch.
     */
    private val dispatchers: LorlaVexDispatchers = DefaultDispatchers()

    /**
     * Observed from init; nothing else in this class reads it.
     */
    private val repository: ConnectivityObserver = repository

    /**
     * Starts as the BoundaryFlow passed in; dispatch takes its processor from whichever state this
     * holds and replaces it only when a collector returns a non-null state.
     */
    private var state: LorlaVexState = initialState
    /**
     * Public and concurrent so listeners can be added or removed while events are delivered;
     * iteration over a ConcurrentLinkedQueue is weakly consistent and does not throw
     * ConcurrentModificationException.
     */
    val listeners = ConcurrentLinkedQueue<LorlaVexEventListener>()
    /**
     * Stays DISCONNECTED until updateConnectionStatus applies the first status event.
     */
    private val statusFlow: MutableStateFlow<ConnectionStatus> =
        MutableStateFlow(ConnectionStatus.DISCONNECTED)
    /**
     * Read-only view for callers; updateConnectionStatus compares incoming events against its
     * current value.
     */
    val connectionStatus: StateFlow<ConnectionStatus> = statusFlow

    init {
        // Each observer runs in its own coroutine, so neither waits on the other or on
        // construction.
        coroutineScope.launch { repository.observeStatus() }
        // Events the effect handler produces outside dispatch go straight to notifyListeners,
        // skipping the connection-status handling that dispatch applies.
        coroutineScope.launch { effectHandler.observeEvents { notifyListeners(it) } }
    }

    fun notifyListeners(events: List<LorlaVexEvent>) {
        // Delivers each event to every listener before moving to the next event, so listeners see
        // events in list order; an exception from a listener propagates and stops delivery of the
        // rest.
        events.forEach { event ->
            listeners.forEach { it.onEvent(event) }
        }
    }

    /**
     * Reports only the events whose status differs from the current flow value, then writes every
     * event's status into the flow in order, leaving the last one's status. The filter uses the
     * value held before any event is applied: from DISCONNECTED, events CONNECTED then CONNECTED
     * are both reported, and the flow ends at CONNECTED. An empty list reports nothing and leaves
     * the flow unchanged.
     */
    suspend fun updateConnectionStatus(events: List<ConnectionStatusEvent>) {
        val statusEvents = events.filter {
            it.status != connectionStatus.value
        }

        // This call suspends until the listener callbacks return on the IO dispatcher, so
        // listeners still read the previous value from connectionStatus while handling these
        // events.
        withContext(dispatchers.io()) {
            notifyListeners(statusEvents)
        }

        events.forEach { connectionStatusEvent ->
            var currentStatus: ConnectionStatus
            // The read-then-compareAndSet loop retries if another writer changed the value between
            // the read and the set, so each event's status does get stored in turn.
            do {
                currentStatus = statusFlow.value
            } while (!statusFlow.compareAndSet(currentStatus, connectionStatusEvent.status))
        }
    }

    /**
     * The suppression covers the unchecked cast of a terminal collector's result to
     * LorlaVexResult<T>; the caller's T is not checked against the value the effect carries.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> dispatch(action: ConversationAction): LorlaVexResult<T> {
        // Both state kinds carry a processor; the state in place when the call starts is the one
        // used, even if another dispatch replaces it before this call returns.
        val processor: ActionProcessor = when(val state1: LorlaVexState = state) {
            is BoundaryFlow -> state1.processor
            is DefaultState -> state1.processor
        }
        // Only the effect types listed below produce a listener event, and that event is the
        // effect itself; every other effect yields an empty list, so collectors built from it
        // report nothing.
        val effect: ConversationEvent = processor.process(action)

        // Events reported to the listeners for this effect
        val effectEvents: List<LorlaVexEvent> = when (effect) {
            is Effect.ConnectionChanged -> buildEvents { add(effect) }
            is CreateUserResult -> buildEvents { add(effect) }
            is UserRefreshed -> buildEvents { add(effect) }
            is CreateConversationResult -> buildEvents { add(effect) }
            is ConversationFetched -> buildEvents { add(effect) }
            is ConversationsLoaded -> buildEvents { add(effect) }
            is EventReceived -> buildEvents { add(effect) }
            is SendMessageResult -> buildEvents { add(effect) }
            is MessagePrepared -> buildEvents { add(effect) }
            is DeviceStatusUpdate -> buildEvents { add(effect) }
            is ConversationRefreshRequested -> buildEvents { add(effect) }
            is ActivityEventReceived -> buildEvents { add(effect) }
            is AppDataLoaded -> buildEvents { add(effect) }
            is MessageUpdated -> buildEvents { add(effect) }
            is SuccessResult -> buildEvents { add(effect) }
            is AttachmentDownload -> buildEvents { add(effect) }
            is ConversationUpdated -> buildEvents { add(effect) }
            is ParticipantUpdated -> buildEvents { add(effect) }
            is MessagesLoaded -> buildEvents { add(effect) }
            is MetadataUpdated -> buildEvents { add(effect) }
            is UserChanged -> buildEvents { add(effect) }
            is TypingEventSent -> buildEvents { add(effect) }
            is ConversationActivityReceived -> buildEvents { add(effect) }
            else -> emptyList()
        }

        // Each effect becomes either a SharedFlowCollector, which ends this dispatch with its
        // result, or a ContinueWith, whose action is dispatched next and whose result replaces
        // this one; a few effects defer to effectHandler to build their collector.
        val flowCollector: FlowCollector = when (effect) {
            // Matched by equality rather than by type, and answered with an access-level failure
            // and no events.
            UnauthorizedEffect -> SharedFlowCollector(
                result = LorlaVexFailure(LorlaVexError.IncorrectAccessLevelForAction)
            )
            is SuccessResult -> SharedFlowCollector(events = effectEvents, result = effect.result)
            is UserChanged -> effectHandler.handleUserChanged(effect, effectEvents)
            is LoadUserRequested -> effectHandler.handleLoadUserRequested(effect)
            is SuccessReceived -> SharedFlowCollector(result = effect.result)
            is AttachmentDownload -> when (effect.result) {
                is LorlaVexSuccess -> {
                    // A successful download unregisters the download receiver if it is marked
                    // registered; the flag is cleared only when unregisterReceiver does not throw.
                    with(effectHandler.dependencies) {
                        if (downloadReceiver.isRegistered) {
                            try {
                                context.unregisterReceiver(downloadReceiver)
                                downloadReceiver.isRegistered = false
                            } catch (exception: IllegalArgumentException) {
                                // The receiver was not registered with this context
                            }
                        }
                    }
                    // Builds a fresh AppActionProcessor from the effect handler's dependencies;
                    // returning it inside a BoundaryFlow makes it the processor for every later
                    // dispatch.
                    val dependencies = effectHandler.dependencies
                    val stateHolder = dependencies.appState.stateHolder()
                    val appConfig = dependencies.config
                    val restClient = dependencies.restClientFactory.create(appConfig.app.id, appConfig.baseUrl)
                    val appRepository = dependencies.appState.appRepository(appConfig.app.id)
                    val proactiveRepository = dependencies.appState.proactiveRepository()
                    val appProcessor = AppActionProcessor(
                        dependencies.settings,
                        appConfig,
                        restClient,
                        dependencies.clientIdProvider,
                        appRepository,
                        stateHolder,
                        proactiveRepository,
                        dependencies.metadataRepository
                    )
                    SharedFlowCollector(
                        state = BoundaryFlow(appProcessor, stateHolder),
                        events = effectEvents,
                        result = effect.result
                    )
                }

                is LorlaVexFailure -> SharedFlowCollector(
                    result = effect.result
                )
            }
            is EventReceived -> SharedFlowCollector(events = effectEvents)
            is FetchConversations -> effectHandler.handleFetchConversations(effect)
            is CreateUserResult -> {
                // Actions gathered here are launched as separate coroutines after this dispatch
                // reports its events; they do not change the returned result.
                val actions = ArrayList<ConversationAction>()
                val locale = effectHandler.localeProvider.currentLocale().toLanguageTag()
                val result = effect.result
                if (result is LorlaVexSuccess) {
                    val user = result.value as User
                    if (user.conversations.isNotEmpty()) {
                        // Picks the first conversation marked default, or null if none is.
                        val defaultConversation = user.conversations.firstOrNull { it.isDefault }
                        val conversation = effect.conversation
                        if (conversation != null && conversation.messages.isNotEmpty()) {
                            // Last message of the default conversation differs from the received one
                            if (defaultConversation?.messages?.lastOrNull() != conversation.messages.last()) {
                                // A null default conversation, or one with no messages, gives
                                // null, which never equals the received last message, so the
                                // refresh is queued; the id refreshed is the user's first
                                // conversation, which need not be the default one.
                                actions.add(RefreshConversation(user.conversations.first().id))
                            }
                        }
                    }
                    // Compares against the device locale as a BCP 47 tag from toLanguageTag; for
                    // example, a user stored with "fr" on a device reporting "en-US" gets
                    // UpdateUserLocale("en-US").
                    if (user.locale != locale) {
                        actions.add(UpdateUserLocale(locale))
                    }
                }
                SharedFlowCollector(events = effectEvents, actions = actions, result = effect.result)
            }
            is UserRefreshed -> {
                // Exactly one conversation is required: a user with two conversations, or none,
                // queues no RefreshUser even on success.
                val hasSingleConversation = effect.user.conversations.size == 1
                val actions = if (effect.result is LorlaVexSuccess && hasSingleConversation) {
                    listOf(RefreshUser)
                } else {
                    emptyList()
                }
                SharedFlowCollector(actions = actions, result = effect.result)
            }
            is CreateConversationResult -> {
                val result = effect.result
                // The id comes from the created conversation, cast from the success value.
                val actions = if (result is LorlaVexSuccess && effect.shouldRefresh) {
                    listOf(RefreshConversation((result.value as Conversation).id))
                } else {
                    emptyList()
                }
                SharedFlowCollector(events = effectEvents, actions = actions, result = result)
            }
            is ConversationsLoaded -> SharedFlowCollector(events = effectEvents, result = effect.result)
            is ConnectionStatusUpdate -> if (effect.connectionStatus == ConnectionStatus.CONNECTED) {
                // Becoming CONNECTED refreshes the user synchronously, and this dispatch returns
                // that refresh's result.
                ContinueWith(events = effectEvents, action = RefreshUser)
            } else {
                SharedFlowCollector(events = effectEvents)
            }
            is RealtimeStatusUpdate -> if (effect.connectionStatus == ConnectionStatus.CONNECTED_REALTIME) {
                // Only CONNECTED_REALTIME continues with RealtimeConnected; any other realtime
                // status just reports its events.
                ContinueWith(events = effectEvents, action = RealtimeConnected)
            } else {
                SharedFlowCollector(events = effectEvents)
            }
            is MessagePrepared -> {
                val message = effect.message
                val conversationId = effect.conversationId
                // When the conversation also needs updating, UpdateConversation runs synchronously
                // and its result is returned, while SendMessage is launched in its own coroutine;
                // the launch happens before the synchronous dispatch, but the code does not order
                // the two.
                if (effect.shouldUpdateConversation) {
                    ContinueWith(
                        events = effectEvents,
                        actions = listOf(SendMessage(conversationId, message)),
                        action = UpdateConversation(conversationId, effect.metadata)
                    )
                } else {
                    // Otherwise sending is the synchronous follow-up, so the caller receives
                    // SendMessage's result.
                    ContinueWith(events = effectEvents, action = SendMessage(conversationId, message))
                }
            }
            is DeviceStatusUpdate -> SharedFlowCollector(events = effectEvents, result = effect.result)
            is ConversationRefreshRequested -> ContinueWith(
                events = effectEvents,
                action = FetchConversation(effect.conversationId)
            )
            is ActivityEventReceived -> SharedFlowCollector(events = effectEvents)
            is AppDataLoaded -> SharedFlowCollector(
                events = effectEvents,
                result = LorlaVexSuccess(effect.data)
            )
            is SendMessageResult -> SharedFlowCollector(events = effectEvents, result = effect.result)
            is VisitTypeLoaded -> SharedFlowCollector(
                events = effectEvents,
                result = LorlaVexSuccess(effect.visitType)
            )
            is ConversationAdded -> SharedFlowCollector(events = effectEvents, result = effect.result)
            is ConversationFetched -> SharedFlowCollector(
                events = effectEvents,
                actions = emptyList(),
                result = effect.result
            )
            is ConversationOpened -> SharedFlowCollector(
                actions = listOf(OpenConversation(effect.conversationId))
            )
            is ConversationUpdated -> SharedFlowCollector(events = effectEvents, result = effect.result)
            is ParticipantUpdated -> SharedFlowCollector(events = effectEvents, result = effect.result)
            is MessagesLoaded -> SharedFlowCollector(events = effectEvents, result = effect.result)
            is PushTokenUpdated -> SharedFlowCollector(result = effect.result)
            is MetadataUpdated -> SharedFlowCollector(events = effectEvents, result = effect.result)
            is ConversationActivityReceived -> SharedFlowCollector(
                events = effectEvents,
                actions = listOf(RefreshConversation(effect.conversationId))
            )
            is ProactiveMessageResult -> SharedFlowCollector(events = effectEvents, result = effect.result)
            else -> SharedFlowCollector(events = effectEvents)
        }

        // A null state from the collector keeps the current state, so only collectors built with a
        // state, as for a successful attachment download, switch processors.
        state = flowCollector.state() ?: state

        val events: List<LorlaVexEvent> = flowCollector.events()
        // Status events are split out so they go through updateConnectionStatus, which drops those
        // matching the current status.
        val statusEvents: List<ConnectionStatusEvent> =
            events.filterIsInstance<ConnectionStatusEvent>()
        // The status flow is updated, and status events reported, before the other events reach
        // listeners.
        updateConnectionStatus(statusEvents)

        // filterNot removes the status events so none is reported twice.
        withContext(dispatchers.io()) { notifyListeners(events.filterNot { it is ConnectionStatusEvent }) }

        // Each follow-up action runs in its own coroutine on coroutineScope and is not awaited;
        // its result is discarded, and this code fixes no order among these dispatches.
        flowCollector.actions().forEach { action ->
            coroutineScope.launch {
                dispatch<Any?>(action)
            }
        }

        // Follow up actions to dispatch synchronously
        return when (flowCollector) {

            // Immediate action, attempt to pass it on to a processor.
            is ContinueWith -> dispatch(flowCollector.action)

            // This is a terminal state, we don't need to go any further.
            is SharedFlowCollector -> flowCollector.result as LorlaVexResult<T>
        }
    }

}
